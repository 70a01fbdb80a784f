/*
 * Turns a TaskSpec into a WorkManager request and enqueues it as unique work. schedule builds
 * periodic work when the spec has a repeat interval and otherwise passes to scheduleTask for
 * one-time work. Both take the network constraint, backoff and initial delay from the spec and the
 * input from buildInput. The companion gives Java static entry points that forward to them.
 */
package app.context

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import scheduler.TaskSpec
import time.Duration

/**
 * Schedules the SDK's tasks on WorkManager as unique work. Each task gets its unique name under
 * "%task_name" and its attempt limit under "%max_attempts" in its input data.
 */
class ContextHolder(val context: Context) {

    /**
     * Looked up from the context on each use; the class keeps no WorkManager instance.
     */
    private val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    /** A spec with a repeat interval runs periodically, any other once. */
    fun schedule(
        spec: TaskSpec,
        uniqueName: String? = null,
        inputData: Map<String, Any?>? = null,
        initialDelay: Duration? = null,
    ) {
        // This name is both the unique-work key and the %task_name input value.
        val name = uniqueName ?: spec.getTaskName()
        val interval = spec.getRepeatInterval()
        // With no repeat interval, the same arguments go to scheduleTask, giving a one-time
        // request.
        if (interval == null) {
            scheduleTask(spec, name, inputData, initialDelay)
            return
        }
        // The worker class cast is unchecked, so its type is not verified here.
        @Suppress("UNCHECKED_CAST")
        val request = PeriodicWorkRequest.Builder(
            spec.getWorkerClass().java as Class<out ListenableWorker>,
            interval.toMillis(),
            TimeUnit.MILLISECONDS,
        )
            .setInputData(buildInput(spec, name, inputData))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(spec.getRequiredNetworkType()).build())
            .setBackoffCriteria(spec.getBackoffPolicy(), spec.getBackoffDelay().toMillis(), TimeUnit.MILLISECONDS)
            .setInitialDelay((initialDelay ?: spec.getInitialDelay())?.toMillis() ?: 0L, TimeUnit.MILLISECONDS)
            .build()
        // Under a name already in use, the spec's periodic policy decides between the old and new
        // work.
        workManager.enqueueUniquePeriodicWork(name, spec.getExistingPeriodicWorkPolicy(), request)
    }

    fun scheduleTask(
        spec: TaskSpec,
        uniqueName: String? = null,
        inputData: Map<String, Any?>? = null,
        initialDelay: Duration? = null,
    ) {
        val name = uniqueName ?: spec.getTaskName()
        // For the initial delay below, the argument wins, then the spec's, then 0 ms when both are
        // null.
        @Suppress("UNCHECKED_CAST")
        val request = OneTimeWorkRequest.Builder(spec.getWorkerClass().java as Class<out ListenableWorker>)
            .setInputData(buildInput(spec, name, inputData))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(spec.getRequiredNetworkType()).build())
            .setBackoffCriteria(spec.getBackoffPolicy(), spec.getBackoffDelay().toMillis(), TimeUnit.MILLISECONDS)
            .setInitialDelay((initialDelay ?: spec.getInitialDelay())?.toMillis() ?: 0L, TimeUnit.MILLISECONDS)
            .build()
        workManager.enqueueUniqueWork(name, spec.getExistingWorkPolicy(), request)
    }

    /**
     * Works by unique name, so it reaches work enqueued by either schedule or scheduleTask under
     * that name.
     */
    fun cancel(uniqueName: String) {
        workManager.cancelUniqueWork(uniqueName)
    }

    fun cancelUniqueTask(uniqueName: String) = cancel(uniqueName)

    /**
     * One-time under the spec's task name, even if the spec has a repeat interval.
     */
    fun scheduleOnce(spec: TaskSpec) = scheduleTask(spec)

    private fun buildInput(spec: TaskSpec, name: String, inputData: Map<String, Any?>?): Data {
        val builder = Data.Builder()
        // Caller data goes in first, so the two reserved keys below overwrite any caller values of
        // the same names.
        inputData?.let { builder.putAll(it) }
        builder.putString("%task_name", name)
        builder.putInt("%max_attempts", spec.getMaxAttempts())
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun schedule(holder: ContextHolder, spec: TaskSpec) = holder.schedule(spec)

        /**
         * Same as the one-argument schedule: periodic only when the spec has a repeat interval.
         */
        @JvmStatic
        fun schedulePeriodic(holder: ContextHolder, spec: TaskSpec) = holder.schedule(spec)

        /** Java form of schedule with its optional arguments; null ones take their defaults. */
        @JvmStatic
        fun schedule(
            holder: ContextHolder,
            spec: TaskSpec,
            uniqueName: String?,
            inputData: Map<String, Any?>?,
            initialDelay: Duration?,
            defaults: Int,
        ) = holder.schedule(spec, uniqueName, inputData, initialDelay)

        /** One-time run of spec under uniqueName, whatever the spec's repeat interval. */
        @JvmStatic
        fun enqueue(
            holder: ContextHolder,
            spec: TaskSpec,
            uniqueName: String?,
            inputData: Map<String, Any?>?,
            initialDelay: Duration?,
            defaults: Int,
        ) = holder.scheduleTask(spec, uniqueName, inputData, initialDelay)

        /**
         * Data is unpacked into its key-value map so it goes through buildInput like map input.
         */
        @JvmStatic
        fun enqueue(
            holder: ContextHolder,
            spec: TaskSpec,
            uniqueName: String?,
            inputData: Data,
            initialDelay: Duration?,
            defaults: Int,
        ) = holder.scheduleTask(spec, uniqueName, inputData.keyValueMap, initialDelay)
    }
}
