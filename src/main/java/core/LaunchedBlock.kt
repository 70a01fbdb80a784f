package core

import futures.Completer
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The coroutine launched for a future: runs [block] in the coroutine's scope and completes
 * [completer] with its result, its failure, or cancellation.
 */
class LaunchedBlock(
    private val block: Function2<Any?, Any?, Any?>,
    private val completer: Completer<Any?>,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = {
            try {
                completer.set(suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(scope, it) })
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
