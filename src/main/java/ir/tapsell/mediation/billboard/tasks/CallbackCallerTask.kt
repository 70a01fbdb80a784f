/*
 * Runs as a WorkManager job that requests a callback URL taken from its input data and, if input
 * flags ask for it, queues a success or failure report for an ad id and tag. sendCallback looks up
 * the network and report-queue dependencies in the registry, fetches the URL, and returns success
 * or retry. The base class decides when retries are used up and then calls onMaxAttemptsReached.
 * That hook reads callbackReporter and failureMessage, which sendCallback sets earlier in the same
 * attempt.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.billboard2.AppComponents
import app.billboard2.CallbackReportQueue
import app.billboard2.RemoteDataSource
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.core2.ComponentRegistry2
import taskresult.TaskFailure
import taskresult.TaskResult
import taskresult.TaskRetry
import taskresult.TaskSuccess

internal class CallbackCallerTask(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineTapsellTask("BillboardCallbackCaller", context, workerParams) {

    lateinit var networkCourier: RemoteDataSource
    lateinit var callbackReporter: CallbackReportQueue
    /**
     * Holds the message of the last failed fetch, and is passed into the failure report; it stays
     * null if no fetch has failed or the exception carried no message.
     */
    var failureMessage: String? = null

    override fun onMaxAttemptsReached() {
        // A failure report is queued only when this flag is set and both ad id and tag are
        // present; if either is missing, nothing is reported.
        if (inputData.getBoolean("input-data-failure-report", false)) {
            val adId = inputData.getString("input-data-ad-id")
            if (adId != null) {
                val tag = inputData.getString("input-data-tag")
                if (tag != null) {
                    callbackReporter.enqueueReport(UrlCallbackReport(adId,tag, false, failureMessage))
                }
            }
        }
    }

    override suspend fun sendCallback(): TaskResult {
        val components = ComponentRegistry2.requireInstance(AppComponents::class.java)
        networkCourier = components.networkCourier.get()
        callbackReporter = components.callbackReporter.get()

        // A missing URL ends the job at once: the base class maps TaskFailure to Result.failure
        // without retrying and without calling onMaxAttemptsReached.
        val url = inputData.getString("input-data-url")
            ?: return TaskFailure(Throwable("Callback URL is not provided"))

        // A null from exceptionOrNull means the fetch succeeded.
        val failure = networkCourier.fetchAd(url).exceptionOrNull()
        if (failure == null) {
            if (inputData.getBoolean("input-data-success-report", false)) {
                val adId = inputData.getString("input-data-ad-id")
                if (adId != null) {
                    val tag = inputData.getString("input-data-tag")
                    if (tag != null) {
                        callbackReporter.enqueueReport(UrlCallbackReport(adId,tag, true))
                    }
                }
            }
            return TaskSuccess
        } else {
            failureMessage = failure.message
            // Whether another attempt follows is decided by the base class from the attempt limit.
            return TaskRetry
        }
    }
}
