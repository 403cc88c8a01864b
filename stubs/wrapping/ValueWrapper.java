// Stand-in for Play services' ObjectWrapper: wraps a value to pass it through a binder interface.
package wrapping;

public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(ValueWrapper wrapper) {
        return wrapper.value;
    }
}
