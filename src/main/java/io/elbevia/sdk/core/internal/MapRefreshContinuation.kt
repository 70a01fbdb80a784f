/*
 * Starts the request queue: under mutex, and only when it is not already running, it reloads
 * requests from store by id and resets each positive nextAttemptAt to 0L. It then signals
 * wakeChannel and launches a worker running ConfigRefreshContinuation if none is active.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_VARIABLE")
internal suspend fun RequestQueue.MapRefreshContinuation() {
    mutex.withLock {
        if (!running) {
            running = true
            requests.clear()
            store.all().forEach { requests[it.id] = it }
            // When store returns duplicate ids, the later entry overwrites the earlier one in
            // requests.
            requests.values.filter { it.nextAttemptAt > 0L }.forEach {
                requests.put(it.id, it.copy(nextAttemptAt = 0L))
            }
        }
    }
    wakeChannel.trySend(Unit)
    val existing = workerJob
    // A worker is launched only when none exists or the previous one has finished, so repeated
    // calls just wake the current worker through trySend.
    if (existing == null || !existing.isActive) {
        workerJob?.cancel()
        workerJob = CoroutineContextProvider.instance.launch {
            val owner = this@MapRefreshContinuation
            owner.ConfigRefreshContinuation()
        }
    }
}
