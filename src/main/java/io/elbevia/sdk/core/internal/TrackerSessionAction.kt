package io.elbevia.sdk.core.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Counts the session of the launch that initialized the SDK, once tracking runs.
 */
internal class TrackerSessionAction(
    private val core: TrackerCore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // checkActivityTimes waits for startTracking.
        startAppSession(core)
    }
}
