/*
 * Drives one BasicTapsellTask run and settles its worker future. The else kind logs the start and
 * builds success and failure TaskLambdas plus a DeferredAction, all sharing one completer. It then
 * hands them to task.execute. Kinds 1 and 0 log the outcome and set the result.
 */
package app.core2

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import app.fid.TaskCallbacks
import app.logging.Logger
import app.util.Strings
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

class TaskLambda(
    private val task: BasicTapsellTask,
    private val callback: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    private val kind: Int
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Failure is reported through Result.failure().
                task.logTaskResult("Failure")
                callback.set(ListenableWorker.Result.failure())
            }

            1 -> {
                task.logTaskResult("Success")
                callback.set(ListenableWorker.Result.success())
            }

            else -> {
                val logger = Logger.instance
                val message = Strings.appendTwo(StringBuilder("Task "), task.taskName, " started")
                val workId = task.id.toString()
                val workIdField = Pair("Work Id", workId)
                val uniqueNameField = Pair("Unique Name", task.inputData.getString("%task_name"))
                // WorkManager's runAttemptCount is zero on the first run, so the log shows 1.
                val attempt = task.runAttemptCount + 1
                logger.trace("Task", message, workIdField, uniqueNameField, Pair("Attempt", attempt))
                // Both callbacks reuse this completer, so whichever fires settles the same future.
                val onSuccess = TaskLambda(task, callback, 1)
                val onFailure = TaskLambda(task, callback, 0)
                val deferred = DeferredAction(task, 0, onFailure, callback)
                task.execute(TaskCallbacks(onSuccess, deferred, onFailure))
            }
        }
    }
}
