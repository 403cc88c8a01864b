// Stand-in for a Kotlin lambda class: the safe cast a coroutine context key is given. No member is called.
package app.coroutines;

import functions.UnaryFunction;

public abstract class SafeCast implements UnaryFunction {
}
