/*
 * A singleton context with no elements. fold returns the initial value without calling the
 * operation, get returns null and minusKey returns the same instance.
 */
package app.coroutines;

import functions.BinaryFunction;

import java.io.Serializable;

import runtime.Checks;

public final class EmptyContext implements ExecutionContext, Serializable {
    /**
     * ContextElement.plus and ContextFolder compare against this instance with ==. That is why
     * readResolve matters: a second copy would fail those checks.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    /** Deserializing gives back the one instance. */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return initial;
    }

    @Override
    public final Element get(Key key) {
        Checks.requireParam(key, "key");
        return null;
    }

    public final int hashCode() {
        return 0;
    }

    @Override
    public final ExecutionContext minusKey(Key key) {
        Checks.requireParam(key, "key");
        return this;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
