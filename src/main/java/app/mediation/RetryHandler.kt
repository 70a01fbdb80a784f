package app.mediation

import app.fid.TaskCallbacks

/**
 * Ends a task once its requests are all answered; kind 2 is the billboard callback report poster,
 * which completes whatever the answers were (failed reports stay queued for the next run); kind 1
 * retries the default waterfalls task after its request failed.
 */
class RetryHandler(private val callback: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            2 -> (callback as TaskCallbacks).complete()
            // A failed request of the default waterfalls task: the task is retried.
            1 -> (callback as TaskCallbacks).retry()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
