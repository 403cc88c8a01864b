// Stand-in for Kotlin's kotlin.jvm.internal.Lambda, the base class of compiled lambdas.
package lambda;

public abstract class BaseLambda {
}
