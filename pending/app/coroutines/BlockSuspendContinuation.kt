/*
 * Drives a suspending block with a label state machine: at 0 it calls the block with receiver and
 * itself, at 1 it returns the resumed value and moves to 2, and any later resume fails.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block once on the first resume and hands back the result on the second.
class BlockSuspendContinuation(
    @JvmField val block: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val receiver: Any?,
    continuation: Continuation<Any?>
) : RestrictedContinuationImpl(continuation) {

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
        // Set before the call so the resume after the block suspends takes the state-1 path;
        // getOrThrow rethrows a failed first resume before the block runs.
        label = 1
        result.getOrThrow()
        return block.invoke(receiver, this)
    }
}
