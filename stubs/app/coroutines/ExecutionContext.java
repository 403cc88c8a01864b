// Stand-in for Kotlin's CoroutineContext: an indexed set of elements, one per key.
package app.coroutines;

import functions.BinaryFunction;

public interface ExecutionContext {
    <R> R fold(R initial, BinaryFunction operation);

    <E extends Element> E get(Key key);

    ExecutionContext minusKey(Key key);
}
