/*
 * Describes two one-time background tasks, a user id fetch (kind 0) and a config fetch (kind 1),
 * exposed as shared instances in the companion. Both need a connected network, retry with
 * exponential backoff starting at 30 seconds, and replace any pending run with the same task name.
 * They differ only in worker class, name and attempt limit.
 */
package app.core2

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import kotlin.reflect.KClass
import scheduler.TaskSpec
import time.secs
import time.Duration

class UserIdTaskSpec(
    private val kind: Int,
) : TaskSpec() {
    override fun getWorkerClass(): KClass<*> =
        when (kind) {
            0 -> UserIdRequestTask::class
            else -> ConfigFetchTask::class
        }

    override fun getTaskName(): String =
        when (kind) {
            0 -> "tapsell_user_id_fetch_one_time_task"
            else -> "tapsell_one_time_config_fetch_task"
        }

    companion object {
        val USER_ID_TASK = UserIdTaskSpec(0)
        val CONFIG_TASK = UserIdTaskSpec(1)
    }

    override fun getBackoffDelay(): Duration =
        when (kind) {
            0 -> 30L.secs
            else -> 30L.secs
        }

    override fun getBackoffPolicy(): BackoffPolicy =
        when (kind) {
            0 -> BackoffPolicy.EXPONENTIAL
            else -> BackoffPolicy.EXPONENTIAL
        }

    /**
     * The user id task may try up to six times, the config task only twice.
     */
    override fun getMaxAttempts(): Int =
        when (kind) {
            0 -> 6
            else -> 2
        }

    override fun getRequiredNetworkType(): NetworkType =
        when (kind) {
            0 -> NetworkType.CONNECTED
            else -> NetworkType.CONNECTED
        }

    override fun getExistingWorkPolicy(): ExistingWorkPolicy =
        when (kind) {
            0 -> ExistingWorkPolicy.REPLACE
            else -> ExistingWorkPolicy.REPLACE
        }
}
