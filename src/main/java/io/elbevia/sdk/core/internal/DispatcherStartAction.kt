package io.elbevia.sdk.core.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the stored requests and starts the queue worker.
 */
internal class DispatcherStartAction(
    private val dispatcher: RequestQueue,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dispatcher.MapRefreshContinuation()
    }
}
