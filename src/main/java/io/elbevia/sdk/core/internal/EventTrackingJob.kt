package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTEvent
import kotlinx.coroutines.sync.withLock

/**
 * Flushes the queued events, then submits [event], or queues it while the SDK
 * is not initialized or not enabled.
 */
internal suspend fun TrackerCore.trackEventJob(event: WTEvent) {
    sendPendingEvents()
    if (!isInitialized || !preferences.isSdkEnabled) {
        queueMutex.withLock {
            // An equal event already waiting is not queued a second time.
            if (!pendingEvents.contains(event)) {
                pendingEvents.add(event)
            }
        }
        return
    }

    submitEvent(event)
}
