/*
 * Describes two background jobs for the billboard feature through one class switched on variant: 0
 * is the one-time config fetch, and any other value is the callback report poster. Both variants
 * need a connected network, retry with exponential backoff starting at 30 seconds and allow 2
 * attempts. They differ only in worker class, task name and how an already queued job of the same
 * name is treated.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import kotlin.reflect.KClass
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import scheduler.TaskSpec
import time.Duration
import zalbero.TapsellHelper

class BillboardWorkSpec(val variant: Int) : TaskSpec() {
    /**
     * A queued config fetch is replaced by the new request, while a pending report poster is kept
     * and the new request dropped.
     */
    override fun getExistingWorkPolicy(): ExistingWorkPolicy = when (variant) {
            0 -> ExistingWorkPolicy.REPLACE
            else -> ExistingWorkPolicy.KEEP
        }

    override fun getBackoffDelay(): Duration = when (variant) {
            0 -> TapsellHelper.durationOfSeconds(30)
            else -> TapsellHelper.durationOfSeconds(30)
        }

    override fun getBackoffPolicy(): BackoffPolicy = when (variant) {
            0 -> BackoffPolicy.EXPONENTIAL
            else -> BackoffPolicy.EXPONENTIAL
        }

    override fun getMaxAttempts(): Int = when (variant) {
            0 -> 2
            else -> 2
        }

    override fun getRequiredNetworkType(): NetworkType = when (variant) {
            0 -> NetworkType.CONNECTED
            else -> NetworkType.CONNECTED
        }

    override fun getWorkerClass(): KClass<*> = when (variant) {
            0 -> BillboardConfigFetchTask::class
            else -> CallbackReportPosterTask::class
        }

    override fun getTaskName(): String = when (variant) {
            0 -> "billboard_one_time_config_fetch_task"
            else -> "tapsell_billboard_callback_report_poster_task"
        }

    companion object {
        val CALLBACK_REPORT = BillboardWorkSpec(1)
        val CONFIG_FETCH = BillboardWorkSpec(0)

        /** A new SDK user: the billboard config is fetched again once. */
        val USER_CHANGED = CONFIG_FETCH
    }
}
