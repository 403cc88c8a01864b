// Stand-in for a Kotlin lambda class (obfuscated h0_2): the safe cast a coroutine context key is given. No member is called.
package androidx.lifecycle;

import functions.UnaryFunction;

public abstract class h0_2 implements UnaryFunction {
}
