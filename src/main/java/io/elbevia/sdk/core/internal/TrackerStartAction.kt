package io.elbevia.sdk.core.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * First tick after tracking starts: clicks, first session, queued data and heartbeat; then the
 * periodic heartbeat work is scheduled.
 */
internal class TrackerStartAction(
    private val core: TrackerCore,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.heartbeatJob()
        core.deviceInfo.launch {
            HeartbeatCoroutine(core.deviceInfo).invoke(this)
        }
    }
}
