/*
 * Retries tracking after a fixed pause: it waits 3000 ms, then calls startTracking with the
 * attempt number plus one. The class wraps that call as a suspending lambda over CoroutineScope.
 */
package io.elbevia.sdk.core.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun SdkInitializer.RetryDelayContinuation(arg: Int) {
    // Attempt 2 waits 3000 ms, then calls startTracking(3).
    delay(3000L)
    startTracking(arg + 1)
}

/**
 * The completion parameter is accepted but not stored.
 */
internal class RetryDelayContinuation(
    private val owner: SdkInitializer,
    private val attempt: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.RetryDelayContinuation(attempt)
}
