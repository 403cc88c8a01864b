// Stand-in for Kotlin's Function2 as the coroutine-context code uses it: a function of two arguments.
package functions;

public interface BinaryFunction {
    Object accumulate(Object first, Object second);
}
