package app.coroutines

import android.support.v4.media.session.b_2
import app.errors.Errors
import app.coroutines2.g_2
import kotlin.coroutines.Continuation

// Runs the block once on the first resume and hands back the result on the second.
class BlockSuspendContinuation(
    @JvmField val block: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val receiver: Any?,
    continuation: Continuation<Any?>
) : g_2(continuation) {

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state == 1) {
                label = 2
                b_2.r(result)
                return result
            }
            Errors.illegalState("This coroutine had already completed")
            return null
        }
        // label moves to 1 before the block runs. If the block suspends, the next resume returns
        // the resumed value, and any further resume is an illegal state.
        label = 1
        b_2.r(result)
        return block.invoke(receiver, this)
    }
}
