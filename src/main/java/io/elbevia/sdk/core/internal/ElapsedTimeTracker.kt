/*
 * Counts app active time in fixed ticks of delayMillis while the coroutine's job stays active,
 * skipping ticks when the owner is paused.
 */
package io.elbevia.sdk.core.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ElapsedTimeTracker(private val owner: AppLifecycleManager) {

    suspend fun track(scope: CoroutineScope) {
        while (scope.coroutineContext[Job]?.isActive != false) {
            delay(owner.delayMillis)
            if (!owner.paused) {
                owner.repository.lastActiveTime = System.currentTimeMillis()
                // Each unpaused tick adds a whole delayMillis; for example, a delay of 1000 over
                // three unpaused ticks adds 3000.
                owner.repository.activeDuration += owner.delayMillis
            }
        }
    }
}

suspend fun AppLifecycleManager.trackElapsedTime() = coroutineScope {
    ElapsedTimeTracker(this@trackElapsedTime).track(this)
}
