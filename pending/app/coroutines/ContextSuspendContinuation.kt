package app.coroutines

import android.support.v4.media.session.b_2
import app.errors.Errors
import app.coroutines2.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Runs the block once on the first resume and hands back the result on the second.
class ContextSuspendContinuation(
    continuation: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField val block: (Any?, Continuation<Any?>) -> Any?,
    @JvmField val receiver: Any?
) : c_2(context, continuation) {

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
        // Advancing label before calling the block means a suspended block's next resume takes the
        // state-1 path and returns its value. A third resume reports an illegal state.
        label = 1
        b_2.r(result)
        return block.invoke(receiver, this)
    }
}
