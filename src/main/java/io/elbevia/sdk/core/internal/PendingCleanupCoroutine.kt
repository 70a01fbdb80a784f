package io.elbevia.sdk.core.internal

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Sends a pending request and records its outcome under the mutex.
 * Whatever the outcome, the request is afterwards removed from the dispatch tracking maps.
 */
internal suspend fun RequestQueue.dispatchPendingRequest(
    requestToProcess: RequestRecord,
) {
    try {
        // The send runs outside the mutex, so the lock is not held during the network call.
        val failure = sendRequest(requestToProcess).second
        mutex.withLock {
            if (failure == null) {
                recordRequestStatus(requestToProcess, "delivered", emptyMap())
                store.delete(requestToProcess.id)
                pendingRequests.remove(requestToProcess.id)
            } else {
                handleFailure(requestToProcess, failure)
            }
        }
    } finally {
        // Runs even when sending or failure handling throws, so the id never stays marked as
        // dispatching.
        withContext(NonCancellable) {
            mutex.withLock {
                dispatching.remove(requestToProcess.id)
                sendJobs.remove(requestToProcess.id)
            }
        }

        // Notify processor in case there are more requests to process
        wakeChannel.trySend(Unit)
    }
}
