// Stand-in for Kotlin's Function1: a function of one argument (the safe cast of a ContextKey).
package functions;

public interface UnaryFunction {
}
