package io.elbevia.sdk.core.internal

/** Suspends until a wake signal arrives on the queue's wake channel. */
internal suspend fun drainCoroutine(owner: RequestQueue) {
    // Consumes one signal per call and suspends while none is pending.
    owner.wakeChannel.receive()
}
