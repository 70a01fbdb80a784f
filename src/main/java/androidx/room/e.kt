package androidx.room

import androidx.fragment.app.n_2
import androidx.work.impl.model.WorkSpec
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A suspend CoroutineScope.() -> Unit block; [kind] 4 watches a running worker's constraints and,
 * once they are no longer met, records the stop reason and cancels the worker's future.
 */
class e(
    @JvmField val tracker: n_2,
    @JvmField val spec: WorkSpec,
    @JvmField val stopReason: AtomicInteger,
    @JvmField val future: ListenableFuture<*>,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = { watch() }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private suspend fun watch() {
        var stop: Runnable? = null
        val reason = try {
            suspendCancellableCoroutine { continuation ->
                stop = tracker.awaitNotMet(spec) { continuation.resume(it) }
            }
        } finally {
            stop?.run()
        }
        stopReason.set(reason)
        future.cancel(true)
    }
}
