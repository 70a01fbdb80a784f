package taskresult

/**
 * What a task's run came to; the worker maps it onto WorkManager's result.
 */
sealed class TaskResult {
    companion object {
        val SUCCESS: TaskResult get() = TaskSuccess
        val RETRY: TaskResult get() = TaskRetry
        val FAILURE: TaskResult get() = TaskFailure()
    }
}

object TaskSuccess : TaskResult()

object TaskRetry : TaskResult()

class TaskFailure(val error: Throwable? = null) : TaskResult()
