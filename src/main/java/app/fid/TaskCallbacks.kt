package app.fid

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
}
