/*
 * Sends the pending mediation reports in chunks and completes the task callback once every chunk
 * has been answered. On each execute, the ReportRepository is taken from the registered Mediator,
 * and the value from config.p under mediationReportRequestChunkCount is used as the chunk size.
 * Completion happens later in the network callbacks, not when execute returns. A chunk that is
 * sent is removed from pendingReports. A chunk that fails stays there, but it still counts toward
 * completion.
 */
package ir.tapsell.mediation.tasks

import android.content.Context

import androidx.work.WorkerParameters
import app.core2.ComponentRegistry2
import app.fid.TaskCallbacks
import app.logging.Logger
import app.mediator.Mediator
import app.mediation.MediatorModule
import time.Duration
import app.network.Calls
import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.report.ReportRepository

class ReportPosterTask(context: Context, parameters: WorkerParameters) :
    BasicTapsellTask("Report", context, parameters) {

    lateinit var reportManager: ReportRepository

    override fun execute(taskCallback: TaskCallbacks) {
        ComponentRegistry2.findInstance(Mediator::class.java)?.also {
            reportManager = (it as MediatorModule).mediatorProvider.get() as ReportRepository
        }
            ?: throw TapsellException("Error trying to retrieve Mediator instance in report task")
        val pendingReports = reportManager.pendingReports
        if (pendingReports.isNotEmpty()) {
            val reportRequestChunkCount =
                reportManager.config.p(5, "mediationReportRequestChunkCount")
            // chunked splits the list into pieces of at most that size and throws
            // IllegalArgumentException for a size of zero or less; for example, 12 reports with
            // size 5 give chunks of 5, 5 and 2.
            val chunks = pendingReports.chunked(reportRequestChunkCount)
            // Completes the task once every chunk has been answered
            val sendResults = CompletionCollector(chunks.size)
            val onAllSent: (Any?) -> Unit = { taskCallback.complete() }
            // Since no chunk has been sent yet, this normally registers onAllSent in c.
            if (sendResults.e.size == chunks.size) {
                onAllSent(sendResults.d)
            } else {
                sendResults.c.add(onAllSent)
            }
            // Each chunk's success and failure callbacks both add its index to e. The callback
            // that brings e.size up to chunks.size calls every function in c with d, which
            // completes the task.
            chunks.forEachIndexed { index, chunk ->
                val onChunkSent = {
                    reportManager.pendingReports.removeAll(chunk)
                    sendResults.e.add(index)
                    if (sendResults.e.size == chunks.size) {
                        sendResults.c.forEach { it(sendResults.d) }
                    }
                }
                val onChunkFailed = {
                    sendResults.e.add(index)
                    if (sendResults.e.size == chunks.size) {
                        sendResults.c.forEach { it(sendResults.d) }
                    }
                }
                // Counts the chunk's reports by class name for the log only; for example, two
                // reports of type A and one of type B give {A=2, B=1}.
                val count = chunk.groupBy { it::class.simpleName }.mapValues { it.value.size }
                Logger.instance.debugWithTags(
                    "Mediator", "Report", "Sending reports",
                    "Count" to count,
                    "Reports" to chunk,
                    "Size" to (reportManager.otherJsonAdapter.value as JsonAdapter<Any?>).toJson(chunk).length,
                )
                val ntpTime = reportManager.network.getDeviceTimeInfo().ntpTime
                val trustedTime = reportManager.network.getDeviceTimeInfo().trustedTime
                val timezone = reportManager.network.getDeviceTimeInfo().timezone
                val autoTimezone = reportManager.network.getDeviceTimeInfo().autoTimezone
                val autoTime = reportManager.network.getDeviceTimeInfo().autoTime
                // The send call is enqueued with onChunkSent and onChunkFailed as its two
                // callbacks.
                Calls.enqueue(
                    reportManager.reportStorage.api.send(
                        Duration.now(),
                        ntpTime,
                        trustedTime,
                        timezone,
                        autoTimezone,
                        autoTime,
                        chunk
                    ),
                    { onChunkSent() },
                    { onChunkFailed() }
                )
            }
        } else {
            // With no pending reports, the task completes at once without any network call.
            taskCallback.complete()
        }
    }
}
