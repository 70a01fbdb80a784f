package io.elbevia.sdk.core.internal

import kotlinx.coroutines.delay

/**
 * Waits, then runs the fetcher with the next attempt number.
 */
class DelayedAction(
    private val delayMs: Long,
    private val task: ConfigFetcher,
    private val currentAttempt: Int
){
    suspend operator fun invoke() {
        delay(delayMs)
        task.fetch(currentAttempt + 1)
    }
}
