/*
 * Acts as the base for coroutine WorkManager workers. doWork logs the start, runs the subclass's
 * sendCallback, and maps the TaskResult to a WorkManager Result. On a retry it checks the attempt
 * limit from input data. When the limit is reached it calls onMaxAttemptsReached and fails instead
 * of retrying.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.Logger
import taskresult.TaskFailure
import taskresult.TaskResult
import taskresult.TaskRetry
import taskresult.TaskSuccess

abstract class CoroutineTapsellTask(
    private val taskName: String,
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at zero, so adding one logs 1 for the first run.
        Logger.instance.trace(
            "Task",
            "Task $taskName started",
            "Work Id" to id.toString(),
            "Unique Name" to inputData.getString("%task_name"),
            "Attempt" to (runAttemptCount + 1),
        )
        return when (sendCallback()) {
            TaskSuccess -> {
                logResult("Success")
                Result.success()
            }

            TaskRetry -> {
                // -1 means the task has no attempt limit
                if (inputData.getMaxAttempts() != -1 &&
                    runAttemptCount + 1 >= inputData.getMaxAttempts()
                ) {
                    onMaxAttemptsReached()
                    logResult("Failure")
                    Result.failure()
                } else {
                    logResult("Retry")
                    Result.retry()
                }
            }

            is TaskFailure -> {
                // An explicit failure is never retried and does not trigger onMaxAttemptsReached.
                logResult("Failure")
                Result.failure()
            }
        }
    }

    protected abstract suspend fun sendCallback(): TaskResult

    /**
     * Subclasses that override this without calling super, such as CallbackCallerTask, replace
     * this warning.
     */
    open fun onMaxAttemptsReached() {
        Logger.instance.warn(
            "Task",
            "Maximum number of attempts reached for task $taskName, the task will be aborted"
        )
    }

    private fun logResult(result: String) {
        Logger.instance.trace(
            "Task",
            "Task $taskName finished with result $result",
            "Id" to id.toString(),
        )
    }
}
