/*
 * Describes the WorkManager job that posts billboard events through EventPosterTask. A failed run
 * retries with exponential backoff starting at 30 seconds, for at most retryCount attempts, and
 * only runs on a connected network. Under the KEEP policy, a job already queued under the same
 * name stays in place and the new request is dropped.
 */
package app.billboard2

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import time.secs
import androidx.work.ExistingWorkPolicy
import ir.tapsell.mediation.billboard.ad.event.EventPosterTask
import kotlin.reflect.KClass
import scheduler.TaskSpec
import time.Duration

internal data class Options(val retryCount: Int) : TaskSpec() {
    override fun getBackoffDelay(): Duration = 30L.secs
    override fun getBackoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    override fun getMaxAttempts(): Int = retryCount
    override fun getRequiredNetworkType(): NetworkType = NetworkType.CONNECTED
    override fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    override fun getTaskName(): String = TAG
    override fun getWorkerClass(): KClass<EventPosterTask> = EventPosterTask::class

    private companion object {
        const val TAG = "tapsell_billboard_event_poster_task"
    }
}
