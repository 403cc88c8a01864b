// Stand-in for Kotlin's ContinuationInterceptor: the context element that is kept outermost.
package app.coroutines;

public interface Interceptor extends Element {
}
