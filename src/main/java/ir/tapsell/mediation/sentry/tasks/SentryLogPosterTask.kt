/*
 * Sends one stored log entry, chosen by the "log-id" input of the work request, through the Sentry
 * network courier as a background task. It first takes the log store and courier from the
 * registered Sentry component, then looks up the entry and turns the send result into a task
 * result.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core2.ComponentRegistry2
import errors.ErrorReporter
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import sentry.LogStore
import sentry.NetworkCourier
import sentry.SentryModule
import taskresult.TaskResult
import sentry.send

class SentryLogPosterTask(context: Context, workerParams: WorkerParameters) : CoroutineTapsellTask("SentryLogPosterTask", context, workerParams) {

    lateinit var logStorage: LogStore

    lateinit var networkCourier: NetworkCourier

    override suspend fun sendCallback(): TaskResult {
        getSentryComponent()
        val logEntryId = inputData.getString("log-id")
        if (logEntryId == null) {
            ErrorReporter.fail("no log-id found in sentry-log-poster-task")
            return TaskResult.FAILURE
        }
        // An id with no stored entry counts as success, so the task ends without posting anything
        // and is not retried.
        val logEntry = logStorage.entries[logEntryId] ?: return TaskResult.SUCCESS
        val result = networkCourier.send(logEntry.message, logEntry.level, logEntry.tags, logEntry.throwable)
        return if (result.isFailure) TaskResult.FAILURE else TaskResult.SUCCESS
    }

    /**
     * Fills both lateinit fields, so it must run before they are read; it throws
     * ComponentNotAvailableException when no Sentry component is registered.
     */
    private fun getSentryComponent() {
        (ComponentRegistry2.getComponent(SentryModule::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component " + "Sentry")
        ).apply {
            logStorage = defaultSettings.get() as LogStore
            networkCourier = reporter.get() as NetworkCourier
        }
    }
}
