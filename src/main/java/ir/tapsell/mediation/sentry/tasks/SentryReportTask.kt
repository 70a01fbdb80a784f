/*
 * Posts an INFO-level "Sentry Report" event whose tags merge the data of every stats provider with
 * a persisted report counter. The Sentry component supplies the courier and the data collector,
 * and its bridge supplies the settings store that holds the counter. The counter grows only after
 * a successful send, so a failed run leaves it unchanged for the next attempt.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core2.ComponentRegistry2
import app.core2.ResourceValue
import app.core2.ServiceModule
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.logging.LogLevel
import sentry.NetworkCourier
import sentry.ReportDataCollector
import sentry.SentryModule
import taskresult.TaskResult
import sentry.send

class SentryReportTask(context: Context, workerParams: WorkerParameters) : CoroutineTapsellTask("SentryReportTask", context, workerParams) {

    lateinit var networkCourier: NetworkCourier
    lateinit var reportDataCollector: ReportDataCollector

    override suspend fun sendCallback(): TaskResult {
        val sentry = getSentryComponent()
        val settings = (sentry.bridge as ServiceModule).provideSettings()
        val sentryReportPrefsVal = ResourceValue(settings, "sentry-report-count", 0)
        val providers = reportDataCollector.statsProviders.map { it.provideData() }
        // When two providers share a key, the later one wins, because putAll replaces existing
        // entries.
        val mergedProviders = providers.fold(mutableMapOf<String, Any?>()) { acc, map -> acc.putAll(map);acc }
        // The counter is read before the send, so each report carries the number of reports
        // already sent; the first one carries 0.
        val tagsMap = mergedProviders + ("SentryReportCount" to sentryReportPrefsVal.readValue())
        val result = networkCourier.send("Sentry Report", LogLevel.INFO, tagsMap, null)
        return if (result.isSuccess) {
            sentryReportPrefsVal.setValue(sentryReportPrefsVal.readValue() + 1)
            TaskResult.SUCCESS
        } else {
            TaskResult.FAILURE
        }
    }

    private fun getSentryComponent(): SentryModule =
        (ComponentRegistry2.getComponent(SentryModule::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component " + "Sentry")
        ).apply {
            networkCourier = reporter.get() as NetworkCourier
            reportDataCollector = defaults.get() as ReportDataCollector
        }
}
