/*
 * A context holding exactly one element, which answers lookups for its own key. plus merges
 * another context into it by folding that context with ContextFolder.contextAccumulator, starting
 * from this element.
 */
package app.coroutines;

import functions.BinaryFunction;

import runtime.Checks;

public abstract class ContextElement implements Element {
    private final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, BinaryFunction operation) {
        Checks.requireParam(operation, "operation");
        // Because of this cast, only a ContextFolder may be passed. Any other BinaryFunction fails
        // with a ClassCastException.
        return (R) ((ContextFolder) operation).accumulate(initial, this);
    }

    @Override
    public <E extends Element> E get(Key key) {
        Checks.requireParam(key, "key");
        if (Checks.same(getKey(), key)) {
            return (E) this;
        }
        return null;
    }

    @Override
    public Key getKey() {
        return this.key;
    }

    @Override
    public ExecutionContext minusKey(Key key) {
        Checks.requireParam(key, "key");
        // Removing its own key leaves nothing, so the shared EmptyContext is returned. Any other
        // key leaves this element unchanged.
        return Checks.same(getKey(), key) ? EmptyContext.INSTANCE : this;
    }

    public ExecutionContext plus(ExecutionContext context) {
        Checks.requireParam(context, "context");
        if (context == EmptyContext.INSTANCE) {
            return this;
        }
        return (ExecutionContext) context.fold(this, ContextFolder.contextAccumulator);
    }
}
