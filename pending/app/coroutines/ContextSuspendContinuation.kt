/*
 * Keeps the same label state machine, built on ContinuationImpl with an explicit CoroutineContext:
 * state 0 calls the block with receiver and itself, state 1 returns the resumed value and sets 2,
 * and any later resume fails.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.CoroutineContext

// Runs the block once on the first resume and hands back the result on the second.
class ContextSuspendContinuation(
    continuation: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val receiver: Any?
) : ContinuationImpl(continuation, context) {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = label
        if (state != 0) {
            if (state == 1) {
                label = 2
                return result.getOrThrow()
            }
            error("This coroutine had already completed")
            return null
        }
        // Advanced before invoking the block, so the block's later resume returns its value.
        label = 1
        result.getOrThrow()
        return block.invoke(receiver, this)
    }
}
