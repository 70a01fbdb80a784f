/*
 * Schedules and sends SDK heartbeats, either directly through sendHeartbeat or through periodic
 * WorkManager work registered under the unique name "WTHeartbeatWorker". buildStatusReport and
 * shutdown query and cancel that work by the same name. Configuration and the last-heartbeat
 * timestamp are read from and written to SdkPreferenceStore, and the interval comes from its
 * config in seconds. WorkManager is resolved lazily and may be null, in which case each
 * WorkManager path returns false, produces an empty report, or does nothing. cancelLegacyHeartbeat
 * separately removes a JobScheduler job and an AlarmManager broadcast that match fixed ids and
 * component names.
 */
package io.elbevia.sdk.core.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.elbevia.sdk.core.services.WTHeartbeatWorker
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Suppress("ClassName", "ClassNaming")
/**
 * Orchestrates heartbeat delivery and periodic WorkManager scheduling for SDK health telemetry.
 *
 * Heartbeats are either sent directly through [sendHeartbeat] or by periodic WorkManager work.
 */
class HeartbeatManager(context: Context) : CoroutineScope {

    /**
     * instance(context) goes through provider and does not read the instance field; shutdown
     * clears only that field.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: HeartbeatManager? = null

        @JvmField
        val provider = ExtensionStoreProvider()

        /** The shared manager, created on first use. */
        fun instance(context: Context): HeartbeatManager = provider.getInstance(context)
    }

    // Application context used for WorkManager access and system service lookups.
    private val context: Context = context.applicationContext
    // Preference store providing lastHeartbeat and runtime configuration values.
    private val preferences = SdkPreferenceStore.Companion.getInstance(context)
    // Sender used for heartbeat delivery.
    private val sender = AuthRepository.provider.getDeviceContext(context)
    /**
     * A SupervisorJob means one failing child coroutine does not cancel the scope; shutdown
     * cancels this job, which ends every coroutine launched in this scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.IO.plus(job)
    /**
     * The first access resolves WorkManager, and lazy caches the result, including a null after a
     * failure. So the warning is logged once and later callers get null without retrying.
     */
    private val workManagerLazy = lazy {
            try {
                WorkManager.getInstance(this.context)
            } catch (e: Throwable) {
                WTLogger.Companion.instance
                    .logWarning(
                        "WorkManager is not available, periodic heartbeat disabled: ${e.message}",
                        "ElbeVia-Heartbeat",
                    )
                null
            }
        }

    /**
     * Built once and reused for every heartbeat; each send sets its trigger through withTrigger
     * before execute.
     */
    private val payloadBuilder = InitRequestBuilder(context, SdkPreferenceStore.Companion.getInstance(context), null)

    /**
     * Calculates the heartbeat interval in milliseconds.
     */
    private fun getHeartbeatIntervalMillis(this_: HeartbeatManager): Long {
        val config = this_.preferences.getConfig()
        // The config value is in seconds: "3600" gives 3,600,000 ms. A missing config, missing
        // field or non-numeric text falls back to 21600 seconds, which is 21,600,000 ms.
        return (config?.heartbeatInterval?.toLongOrNull() ?: "21600".toLong()) * 1000L
    }

    // Removes heartbeat job and alarm registrations left by older builds.
    private fun cancelLegacyHeartbeatFor(this_: HeartbeatManager) {
        // The job cleanup and the alarm cleanup sit in separate try blocks, so a failure in the
        // first still lets the alarm cleanup run.
        try {
            val jobScheduler =
                this_.context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler
            val legacyJob =
                jobScheduler
                    ?.allPendingJobs
                    ?.firstOrNull {
                        // Both the id and the service class must match, so an unrelated job that
                        // reuses id 2001 is left scheduled.
                        it.id == 2001 &&
                            it.service?.className ==
                            "io.elbevia.sdk.core.services.WTHeartbeatJobService"
                    }

            if (legacyJob != null) {
                jobScheduler?.cancel(legacyJob.id)
            }
        } catch (e: Throwable) {
            WTLogger.Companion.instance.logDebug("Legacy heartbeat job cleanup failed: $e", "ElbeVia-Heartbeat")
        }

        try {
            val alarmIntent =
                Intent("io.elbevia.sdk.HEARTBEAT").setComponent(
                    ComponentName(
                        this_.context.packageName,
                        "io.elbevia.sdk.core.services.WTHeartbeatReceiver",
                    ),
                )

            // FLAG_NO_CREATE returns the existing PendingIntent with the same action, component
            // and request code, or null. This means no new one is created when nothing was
            // registered.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    this_.context,
                    1001,
                    alarmIntent,
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
                )

            if (pendingIntent != null) {
                val alarmManager =
                    this_.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                // The alarm is cancelled first, then the PendingIntent itself, so the broadcast
                // can no longer be fired by anyone holding it.
                alarmManager?.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        } catch (e: Throwable) {
            WTLogger.Companion.instance.logDebug("Legacy heartbeat alarm cleanup failed: $e", "ElbeVia-Heartbeat")
        }
    }

    /**
     * Builds a human-readable report describing periodic WorkManager status.
     */
    val heartbeatIntervalMillis: Long get() = getHeartbeatIntervalMillis(this)

    fun cancelLegacyHeartbeat() = cancelLegacyHeartbeatFor(this)

    fun schedulePeriodicWork(): Boolean = schedulePeriodicWorkFor(this)

    /**
     * Both wrappers use the "scheduler" trigger; submitHeartbeat gets it through sendHeartbeat's
     * default argument.
     */
    suspend fun sendSchedulerHeartbeat(): Boolean = sendHeartbeat("scheduler")

    suspend fun submitHeartbeat(): Boolean = sendHeartbeat()

    fun buildStatusReport(): String {
        val report = StringBuilder()

        // get() blocks until WorkManager answers the query. Any exception, such as an
        // interruption, yields an empty list, and the report then shows "Work count: 0".
        val workStatuses =
            try {
                workManagerLazy.value
                    ?.getWorkInfosForUniqueWork("WTHeartbeatWorker")
                    ?.get() ?:
                    emptyList()
            } catch (e: Exception) {
                emptyList()
            }

        report.append("Work count: ${workStatuses.size}\n")
        for (statusInfo in workStatuses) {
            report.append("ID: ${statusInfo.id}\n")
            report.append("State: ${statusInfo.state}\n")
            report.append("Run attempt: ${statusInfo.runAttemptCount}\n")
            report.append("Output data: ${statusInfo.outputData}\n")

            report.append("---\n")
        }

        val lastBeat = preferences.getLastHeartbeat()
        if (lastBeat != null) {
            // Integer division truncates: 180,000 ms ago gives 3 minutes and 119,999 ms ago gives
            // 1.
            val minutesAgo = (System.currentTimeMillis() - lastBeat) / 1000 / 60
            report.append("Last heartbeat: $minutesAgo minutes ago\n")
        }

        return report.toString()
    }

    /**
     * Enqueues unique periodic heartbeat work, updating any existing registration.
     */
    private fun schedulePeriodicWorkFor(this_: HeartbeatManager): Boolean {
        // Returns false without logging when WorkManager could not be obtained.
        val manager = this_.workManagerLazy.value ?: return false

        try {
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()

            // The interval is read at scheduling time, so a changed config takes effect only when
            // this method runs again. WorkManager raises periods below its 15-minute minimum to
            // that minimum.
            val intervalMillis = getHeartbeatIntervalMillis(this_)

            val workRequest =
                PeriodicWorkRequest
                    .Builder(
                        WTHeartbeatWorker::class.java,
                        intervalMillis,
                        TimeUnit.MILLISECONDS,
                        300000L, // flex: 5 minutes
                        TimeUnit.MILLISECONDS,
                    )
                    .setConstraints(constraints)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        5,
                        TimeUnit.MINUTES,
                    )
                    .addTag("WTHeartbeatWorker")
                    .build()

            // UPDATE changes the spec of already enqueued work under this name instead of adding a
            // second copy. The name must match the one used in buildStatusReport and shutdown.
            manager.enqueueUniquePeriodicWork(
                "WTHeartbeatWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest,
            )

            return true
        } catch (e: Exception) {
            WTLogger.Companion.instance
                .logError("WorkManager setup failed, e= ${e.message}", "ElbeVia-Heartbeat", e)
            return false
        }
    }

    /**
     * Cancels scheduled heartbeat work and tears down internal coroutine state.
     */
    fun shutdown() {
        try {
            // The steps run in order inside one try, so if cancelUniqueWork throws, the job is not
            // cancelled and instance is not cleared.
            workManagerLazy.value?.cancelUniqueWork("WTHeartbeatWorker")
            job.cancel()
            instance = null
            WTLogger.Companion.instance.logDebug("Heartbeat system shutdown", "ElbeVia-Heartbeat")
        } catch (e: Exception) {
            WTLogger.Companion.instance
                .logError("Error during shutdown, e=${e.message}", "ElbeVia-Heartbeat", e)
        }
    }

    /**
     * Sends a heartbeat when SDK state is valid and records the local heartbeat timestamp before delivery.
     */
    suspend fun sendHeartbeat(trigger: String = "scheduler"): Boolean {
        try {
            // Both skips return true, so false comes only from the sender's result or from the
            // catch below.
            if (!preferences.isSdkEnabled()) {
                WTLogger.Companion.instance.logWarning("heartbeat: SDK is not enabled!")
                return true
            }
            if (preferences.getWiseId() == null || preferences.getInitialConfig() == null) {
                WTLogger.Companion.instance
                    .logWarning("SDK is not configured for sending heartbeat!")
                return true
            }

            val payload = payloadBuilder.withTrigger(trigger).execute(false)
            // The timestamp is stored before sending, so buildStatusReport's "Last heartbeat"
            // counts from the attempt even when the send fails.
            preferences.setLastHeartbeat(System.currentTimeMillis())
            return sender.trySend(payload as HashMap<String, Any?>)
        } catch (e: Throwable) {
            WTLogger.Companion.instance
                .logError("Error sending heartbeat, e= ${e.message}", throwable = e)
            return false
        }
    }
}
