package app.billboard2

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import helpers.TimeHelper
import ir.tapsell.mediation.billboard.ad.event.EventPosterTask
import kotlin.reflect.KClass
import task.TaskSpec
import time.Duration

internal data class Options(val retryCount: Int) : TaskSpec() {
    /**
     * Exponential backoff doubles this delay per retry, e.g. 30, 60, 120.
     */
    override fun backoffDelay(): Duration = TimeHelper.of(30L)
    override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    override fun retryLimit(): Int = retryCount
    override fun networkType(): NetworkType = NetworkType.CONNECTED
    /**
     * With the fixed task id, KEEP leaves a pending job in place.
     */
    override fun existingWorkPolicy(): z2.p_2 = z2.p_2.KEEP
    override fun taskId(): String = TAG
    override fun workerClass(): KClass<EventPosterTask> = EventPosterTask::class

    private companion object {
        const val TAG = "tapsell_billboard_event_poster_task"
    }
}
