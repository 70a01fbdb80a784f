package io.elbevia.sdk.core.internal

import kotlinx.coroutines.launch

/**
 * One heartbeat tick: flushes the queued clicks, push tokens, events and
 * screens, reports the heartbeat when the SDK is running and enabled, and
 * finally runs the click matching.
 */
internal suspend fun TrackerCore.heartbeatJob() {
    sendSdkClicks()
    createFirstSession()
    checkActivityTimes(0)
    sendPendingPushTokens()
    sendPendingEvents()
    sendPendingScreens()

    createAttribution()
    createPackageInfo()

    // The queues above are flushed whether or not the SDK is running or enabled. Only the
    // heartbeat depends on those flags.
    if (!running) {
        WTLogger.Companion.instance.logDebug("heartbeat: SDK is not running!")
    } else if (!preferences.isSdkEnabled) {
        WTLogger.Companion.instance.logDebug("heartbeat: SDK is not enabled!")
    } else {
        // Report the heartbeat without waiting for it.
        deviceInfo?.let { device ->
            device.launch {
                device.submitHeartbeat()
            }
        }
    }

    // Click matching runs on every tick, even when the heartbeat is skipped.
    createClickMatchesFromList()
}
