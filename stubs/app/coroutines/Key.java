// Stand-in for Kotlin's CoroutineContext.Key: the key of a context element.
package app.coroutines;

public interface Key {
}
