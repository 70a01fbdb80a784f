package scheduler

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import time.Duration

/**
 * How one SDK task is handed to WorkManager: its worker, unique name, policies, delays, backoff,
 * attempt limit and network need. Defaults are WorkManager's own.
 */
abstract class TaskSpec {
    abstract fun getWorkerClass(): KClass<*>

    open fun getTaskName(): String = getWorkName()

    open fun getWorkName(): String = getWorkerClass().java.name

    open fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

    open fun getExistingPeriodicWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

    open fun getInitialDelay(): Duration? = null

    /** Null for a one-time task. */
    open fun getRepeatInterval(): Duration? = null

    open fun getBackoffDelay(): Duration = Duration(30L, TimeUnit.SECONDS)

    open fun getBackoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

    /** -1 for no limit. */
    open fun getMaxAttempts(): Int = -1

    open fun getRequiredNetworkType(): NetworkType = NetworkType.NOT_REQUIRED
}
