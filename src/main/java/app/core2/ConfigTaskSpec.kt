/*
 * Describes four periodic background tasks selected by kind, returning for each the worker class,
 * unique task name and scheduling settings that the TaskSpec base consumes. Kinds 0, 1 and 3 share
 * most settings: a five-hour initial delay, a 30-second exponential backoff and five attempts.
 * Kind 2 starts after one day, allows three attempts and keeps the base class backoff. Every kind
 * keeps existing periodic work rather than replacing it and needs a connected network, while the
 * repeat interval comes from the constructor.
 */
package app.core2

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.sentry.tasks.SentryReportTask
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import scheduler.TaskSpec
import time.days
import time.secs
import time.Duration

class ConfigTaskSpec(
    private val repeatInterval: Duration,
    private val kind: Int,
) : TaskSpec() {
    override fun getWorkerClass(): KClass<*> =
        when (kind) {
            0 -> UserIdRequestTask::class
            1 -> ConfigFetchTask::class
            2 -> SentryReportTask::class
            else -> BillboardConfigFetchTask::class
        }

    override fun getTaskName(): String =
        when (kind) {
            0 -> "tapsell_user_id_fetch_task"
            1 -> "tapsell_config_fetch_task"
            2 -> "tapsell_sentry_report"
            else -> "billboard_config_fetch_task"
        }

    /**
     * KEEP means that enqueuing again under the same task name leaves an already scheduled run in
     * place instead of restarting its schedule.
     */
    override fun getExistingPeriodicWorkPolicy(): ExistingPeriodicWorkPolicy =
        when (kind) {
            0 -> ExistingPeriodicWorkPolicy.KEEP
            1 -> ExistingPeriodicWorkPolicy.KEEP
            2 -> ExistingPeriodicWorkPolicy.KEEP
            else -> ExistingPeriodicWorkPolicy.KEEP
        }

    override fun getInitialDelay(): Duration =
        when (kind) {
            0 -> Duration(5L, TimeUnit.HOURS)
            1 -> Duration(5L, TimeUnit.HOURS)
            2 -> 1L.days
            else -> Duration(5L, TimeUnit.HOURS)
        }

    override fun getRepeatInterval(): Duration = repeatInterval

    /**
     * Kind 2 is not listed here or in the policy below, so it falls through to the base class
     * defaults.
     */
    override fun getBackoffDelay(): Duration =
        when (kind) {
            0 -> 30L.secs
            1 -> 30L.secs
            3 -> 30L.secs
            else -> super.getBackoffDelay()
        }

    override fun getBackoffPolicy(): BackoffPolicy =
        when (kind) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.EXPONENTIAL
            3 -> BackoffPolicy.EXPONENTIAL
            else -> super.getBackoffPolicy()
        }

    override fun getMaxAttempts(): Int =
        when (kind) {
            0 -> 5
            1 -> 5
            2 -> 3
            else -> 5
        }

    override fun getRequiredNetworkType(): NetworkType = NetworkType.CONNECTED
}
