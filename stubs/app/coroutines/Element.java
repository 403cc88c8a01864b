// Stand-in for Kotlin's CoroutineContext.Element: a context that is a single element with its key.
package app.coroutines;

public interface Element extends ExecutionContext {
    Key getKey();
}
