/*
 * Describes the background callback-caller task. It requires a connected network, retries with
 * exponential backoff for up to retryCount attempts, and appends to or replaces existing work of
 * the same name.
 */
package app.billboard2

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import zalbero.TapsellHelper
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask
import scheduler.TaskSpec
import time.Duration
import kotlin.reflect.KClass

class CallbackTaskOptions(val retryCount: Int) : TaskSpec() {
    override fun getTaskName(): String = "tapsell_billboard_callback_caller_task"
    override fun getMaxAttempts(): Int = retryCount
    override fun getRequiredNetworkType(): NetworkType = NetworkType.CONNECTED
    override fun getWorkerClass(): KClass<*> = CallbackCallerTask::class
    override fun getBackoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL
    override fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE
    /**
     * Recomputed on every read as a 30-second Duration, independent of retryCount.
     */
    val timeout: Duration
        get() = TapsellHelper.durationOfSeconds(30L)

    /**
     * Equality and hashCode use only retryCount, so two instances with the same count behave as
     * the same key in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CallbackTaskOptions) {
            return false
        }
        return this.retryCount == other.retryCount
    }

    override fun hashCode(): Int {
        return this.retryCount
    }

    override fun toString(): String {
        return "Options(retryCount=" + this.retryCount + ')'
    }
}
