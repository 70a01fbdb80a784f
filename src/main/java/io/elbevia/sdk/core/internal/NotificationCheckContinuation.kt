/*
 * Sends a heartbeat with trigger "notification" through deviceInfo, and does nothing when
 * deviceInfo is null.
 */
package io.elbevia.sdk.core.internal

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun TrackerCore.NotificationCheckContinuation() {
    deviceInfo?.sendHeartbeat("notification")
}
