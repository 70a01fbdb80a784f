/*
 * Abstract base for a continuation that also acts as a function value of fixed arity 2. toString
 * renders it as a lambda until a completion is attached, and as a continuation after that.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda2(completion: Continuation<Any?>?) :
    ContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Fixed at 2 for every subclass; the class has no way to report any other arity.
     */
    final override val arity: Int get() = 2

    final override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
