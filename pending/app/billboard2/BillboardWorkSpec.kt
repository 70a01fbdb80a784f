package app.billboard2

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import kotlin.reflect.KClass
import scheduling.TaskSpec
import util.DurationUtils
import work.BackoffPolicy
import work.ExistingWorkPolicy
import work.NetworkType

/**
 * Variant 0 is the config fetch and any other value the callback report poster. Both allow 2
 * attempts with exponential backoff from 30 seconds and need a network connection. Only the
 * policy, worker and name differ.
 */
class BillboardWorkSpec(val variant: Int) : TaskSpec() {
    override val existingWorkPolicy: ExistingWorkPolicy
        get() = when (variant) {
            // REPLACE makes a newly enqueued config fetch supersede a pending one, while KEEP
            // leaves an already pending report poster in place.
            0 -> ExistingWorkPolicy.REPLACE
            else -> ExistingWorkPolicy.KEEP
        }

    override val backoffDelay
        get() = when (variant) {
            0 -> DurationUtils.durationOfSeconds(30)
            else -> DurationUtils.durationOfSeconds(30)
        }

    override val backoffPolicy: BackoffPolicy
        get() = when (variant) {
            0 -> BackoffPolicy.EXPONENTIAL
            else -> BackoffPolicy.EXPONENTIAL
        }

    override val maxAttempts: Int
        get() = when (variant) {
            0 -> 2
            else -> 2
        }

    override val networkType: NetworkType
        get() = when (variant) {
            0 -> NetworkType.CONNECTED
            else -> NetworkType.CONNECTED
        }

    override val workerClass: KClass<*>
        get() = when (variant) {
            0 -> BillboardConfigFetchTask::class
            else -> CallbackReportPosterTask::class
        }

    override val taskName: String
        get() = when (variant) {
            0 -> "billboard_one_time_config_fetch_task"
            else -> "tapsell_billboard_callback_report_poster_task"
        }

    companion object {
        val CALLBACK_REPORT = BillboardWorkSpec(1)
        val CONFIG_FETCH = BillboardWorkSpec(0)
    }
}
