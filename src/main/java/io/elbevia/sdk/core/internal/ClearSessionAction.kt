/*
 * Shuts down a RequestQueue: marks it stopped under its mutex, then cancels and removes every send
 * job and the worker job.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.sync.withLock

/**
 * Stops the queue and cancels its pending jobs.
 */
internal class ClearSessionAction(
    private val session: RequestQueue
) {
    suspend operator fun invoke() {
        session.mutex.withLock {
            session.running = false
        }

        session.sendJobs.values.forEach { it.cancel() }
        session.sendJobs.clear()

        session.workerJob?.cancel()
        session.workerJob = null
    }
}
