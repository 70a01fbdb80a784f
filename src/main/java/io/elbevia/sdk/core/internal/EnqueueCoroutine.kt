package io.elbevia.sdk.core.internal

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.withLock

/**
 * Persists the request and wakes a dispatch worker. A click or
 * attribution request is dropped while [RequestQueue.hasPendingFor]
 * reports one for its endpoint; otherwise the record is stored and
 * logged, and expired entries are dropped.
 */
internal suspend fun enqueueCoroutine(owner: RequestQueue, record: RequestRecord) {
    val shouldDispatch = Ref.BooleanRef()
    owner.mutex.withLock {
        val skip =
            when (record.endpoint) {
                ServerEndpoint.SDK_CLICKS ->
                    owner.hasPendingFor(
                        ServerEndpoint.SDK_CLICKS,
                    )
                ServerEndpoint.ATTRIBUTIONS ->
                    owner.hasPendingFor(
                        ServerEndpoint.ATTRIBUTIONS,
                    )
                else -> false
            }
        // A skipped record is neither stored nor logged, but the wake signal below is still sent.
        if (skip) {
            return@withLock
        }

        owner.store.enqueue(record)
        owner.requests[record.id] = record

        logQueued(record, "enqueued", emptyMap())
        owner.dropExpired(System.currentTimeMillis())
        // Decided under the mutex and acted on after its release, so dispatchNext never runs with
        // the mutex held here.
        shouldDispatch.element =
            owner.running &&
            owner.dispatching.size < QueueConfig.DEFAULT.maxConcurrency
    }
    // Sent after every call, whether or not a worker is started directly.
    owner.wakeChannel.trySend(Unit)
    if (shouldDispatch.element) RequestQueue.dispatchNext(owner)
}
