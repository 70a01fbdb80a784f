package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTScreen
import kotlinx.coroutines.sync.withLock

/**
 * Flushes the queued screens, then submits [screen], or queues it while the SDK
 * is not initialized, not enabled or not running.
 */
internal suspend fun TrackerCore.trackScreenJob(screen: WTScreen) {
    sendPendingScreens()
    if (!isInitialized || !preferences.isSdkEnabled) {
        queueMutex.withLock {
            // An equal screen already waiting is not queued a second time.
            if (!pendingScreens.contains(screen)) {
                pendingScreens.add(screen)
            }
        }
        return
    }
    // Screens also wait while not running, a condition events do not check.
    if (!running) {
        queueMutex.withLock {
            if (!pendingScreens.contains(screen)) {
                pendingScreens.add(screen)
            }
        }
        return
    }

    submitScreen(screen)
}
