// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics: parameter null checks and null-safe equality.
package runtime;

public final class Checks {
    public static void requireParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
