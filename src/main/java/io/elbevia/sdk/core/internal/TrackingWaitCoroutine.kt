/*
 * Delays the start of tracking by the configured wait, then calls startTracking(0). startTracker
 * runs this inside coroutineScope, so the caller suspends until tracking has started.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTInitialConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class TrackingWaitCoroutine(
    private val config: WTInitialConfig,
    private val sdkInitializer: SdkInitializer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val trackingWaitTimeSeconds = config.trackingWaitingTime
        // Converts seconds to milliseconds, so 5 becomes 5000; zero or a negative value makes
        // delay return at once.
        val delayMs = trackingWaitTimeSeconds * 1000L

        // Wait for the specified time before starting tracking
        delay(delayMs)

        sdkInitializer.startTracking(0)
    }
}

internal suspend fun SdkInitializer.startTracker(config: WTInitialConfig) = coroutineScope {
    TrackingWaitCoroutine(config, this@startTracker).invoke(this)
}
