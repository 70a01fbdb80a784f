@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaN(
    override val arity: Int,
    completion: Continuation<*>?
) : ContinuationImpl(completion as Continuation<Any?>?), FunctionBase<Any?> {
    /**
     * Prints as a lambda while completion is null; the caller supplies the arity.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation

    /**
     * Runs the body with the raw resume value (a value or a failure).
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspendValue")
    abstract fun invokeSuspend(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.value)
}
