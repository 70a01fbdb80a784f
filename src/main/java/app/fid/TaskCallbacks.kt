package app.fid

import app.core2.DeferredAction

/**
 * Ends a task's run: success, retry or failure, each handing the outcome to WorkManager.
 */
class TaskCallbacks(
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFailure: () -> Unit
) {
    fun complete() = onSuccess()

    fun retry() = onRetry()

    fun fail() = onFailure()

    /** Whether a retry now ends the task as failed, its attempts being used up. */
    val lastAttempt: Boolean
        get() = (onRetry as? DeferredAction)?.isLastAttempt() == true
}
