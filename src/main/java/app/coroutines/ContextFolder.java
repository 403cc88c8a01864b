/*
 * Two shared fold operations over context elements. stringAccumulator builds a comma-separated
 * listing. contextAccumulator merges one element at a time into a context, replacing any element
 * with the same key. The mode field selects the behavior, and any mode other than 0 acts as the
 * merge.
 */
package app.coroutines;

import functions.BinaryFunction;

import runtime.Checks;
import runtime.KeyObject;

public final class ContextFolder extends lambda.BaseLambda implements BinaryFunction {
    public static final ContextFolder stringAccumulator = new ContextFolder(0);
    public static final ContextFolder contextAccumulator = new ContextFolder(1);
    public final int mode;

    public ContextFolder(int mode) {
        this.mode = mode;
    }

    // Mode 0 joins element descriptions into a string; otherwise the element is merged
    // into the context and any interceptor element is moved to the outer position.
    public final Object accumulate(Object acc, Object value) {
        switch (this.mode) {
            case 0:
                String text = (String) acc;
                Element element = (Element) value;
                Checks.requireParam(text, "acc");
                Checks.requireParam(element, "element");
                // The first element is taken alone so that no leading separator appears. Folding A
                // then B from an empty string gives "A", then "A, B".
                if (text.length() == 0) {
                    return element.toString();
                }
                return text + ", " + element;
            default:
                ExecutionContext context = (ExecutionContext) acc;
                Element added = (Element) value;
                Checks.requireParam(context, "acc");
                Checks.requireParam(added, "element");
                // Dropping the added element's key first makes it replace an earlier element with
                // the same key, so the two are not both kept.
                ExecutionContext remaining = context.minusKey(added.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (remaining == emptyContext) {
                    return added;
                }
                KeyObject interceptorKey = KeyObject.INTERCEPTOR;
                Interceptor interceptor = (Interceptor) remaining.get(interceptorKey);
                if (interceptor == null) {
                    JoinedContext joined = new JoinedContext(added, remaining);
                    return joined;
                }
                ExecutionContext rest = remaining.minusKey(interceptorKey);
                if (rest == emptyContext) {
                    return new JoinedContext(interceptor, added);
                }
                // Example: acc joins X with interceptor I, and added Y has a new key. rest is X,
                // so the result is JoinedContext(I, JoinedContext(Y, X)), with the interceptor as
                // the first argument of the outermost join.
                return new JoinedContext(interceptor, new JoinedContext(added, rest));
        }
    }
}
