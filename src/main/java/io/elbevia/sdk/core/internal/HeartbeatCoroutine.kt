/*
 * Runs the heartbeat start-up as a coroutine body against a HeartbeatManager. It cancels the
 * legacy heartbeat before scheduling periodic work, and logs the interval and a status report only
 * when scheduling succeeds. It then sends one heartbeat whatever the scheduling outcome.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.CoroutineScope

class HeartbeatCoroutine(
    private val owner: HeartbeatManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(owner) {
            cancelLegacyHeartbeat()
            val scheduled = schedulePeriodicWork()
            if (scheduled) {
                WTLogger.Companion.instance.logDebug(
                    "Heartbeat initialized with WorkManager with ${heartbeatIntervalMillis / 1000}s interval!",
                    "ElbeVia-Heartbeat",
                )
                WTLogger.Companion.instance.logDebug(buildStatusReport(), "ElbeVia-Heartbeat")
            }

            val result = sendSchedulerHeartbeat()

            WTLogger.Companion.instance.logDebug("sendHeartbeat-RESULT => $result")
        }
    }
}
