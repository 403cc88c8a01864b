// Stand-in for Kotlin's CombinedContext: an element added over the rest of a context.
package app.coroutines;

import functions.BinaryFunction;

public final class JoinedContext implements ExecutionContext {
    public final Element element;
    public final ExecutionContext left;

    public JoinedContext(Element element, ExecutionContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final <R> R fold(R initial, BinaryFunction operation) {
        return (R) operation.accumulate(left.fold(initial, operation), element);
    }

    @Override
    public final <E extends Element> E get(Key key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public final ExecutionContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        ExecutionContext rest = left.minusKey(key);
        if (rest == left) {
            return this;
        }
        return rest == EmptyContext.INSTANCE ? element : new JoinedContext(element, rest);
    }

    /**
     * Equal only when element and left match in the same order; Kotlin's CombinedContext instead
     * compares size and membership, so element order does not matter there.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof JoinedContext && element.equals(((JoinedContext) other).element)
                && left.equals(((JoinedContext) other).left);
    }

    @Override
    public final int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public final String toString() {
        return "[" + fold("", ContextFolder.stringAccumulator) + "]";
    }
}
