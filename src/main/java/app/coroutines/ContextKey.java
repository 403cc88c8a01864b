/*
 * A key that stores a cast function and resolves its base key to the root of any chain of
 * ContextKeys.
 */
package app.coroutines;

import functions.UnaryFunction;

import runtime.Checks;

public abstract class ContextKey implements Key {
    public final UnaryFunction safeCast;
    public final Key topmostKey;

    public ContextKey(Key baseKey, SafeCast safeCast) {
        Checks.requireParam(baseKey, "baseKey");
        this.safeCast = safeCast;
        // Chains collapse: a key built on B, which was built on plain key A, gets A as its
        // topmostKey.
        this.topmostKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topmostKey : baseKey;
    }
}
