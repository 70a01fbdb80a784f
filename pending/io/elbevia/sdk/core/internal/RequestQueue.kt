package io.elbevia.sdk.core.internal

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Persistent request queue: stored records are sent up to a concurrency limit
 * and retried with exponential backoff, or deferred.
 */
internal class RequestQueue(context: Context) {

    private val databaseProvider = SdkPreferenceStore.create(context)
    val store: RequestQueueStore get() = databaseProvider.store
    private val apiClient = AuthRepository.create(context)
    private val mutex = Mutex()
    private val requests = ConcurrentHashMap<String, RequestRecord>()
    private val inFlight = ConcurrentHashMap<String, RequestRecord>()
    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * Conflated: repeated wake signals collapse into one and senders never suspend.
     */
    private val wakeSignal = Channel<Unit>(Channel.CONFLATED)
    internal companion object {
        @Volatile
        private var instance: RequestQueue? = null
    }

    @Volatile
    private var running = false
    @Volatile
    private var workerJob: Job? = null

    @Volatile
    private var lastCleanupMillis = 0L

    suspend fun runLoop() {
        while (true) {
            // Checked on every pass; clearing running stops the loop at the next iteration.
            if (!running) {
                return
            }
            // Nothing is sent until both identifiers are available.
            val appToken = databaseProvider.appToken
            if (appToken.isNullOrBlank() || databaseProvider.deviceId.isNullOrBlank()) {
                // The timeout keeps polling even if no wake signal ever arrives.
                withTimeoutOrNull(QueueConfig.current.notConfiguredPollMillis) { wakeSignal.receive() }
                continue
            }
            val now = System.currentTimeMillis()
            val next = mutex.withLock {
                // lastCleanupMillis starts at 0, so the first configured pass always cleans up.
                if (now - lastCleanupMillis > QueueConfig.current.cleanupIntervalMillis) {
                    lastCleanupMillis = now
                    cleanup(now)
                }
                // A record is claimed into inFlight under the mutex, so runLoop and processNext
                // never pick the same one.
                if (inFlight.size < QueueConfig.current.maxInFlight) {
                    nextReady(now)?.also { inFlight[it.id] = it }
                } else {
                    null
                }
            }
            if (next == null) {
                // Finished sends do not signal wakeSignal, so poll at the minimum interval while
                // any are in flight.
                val waitMillis = if (inFlight.isNotEmpty()) {
                    QueueConfig.current.minPollMillis
                } else {
                    val earliest = requests.values
                        .filter { !inFlight.containsKey(it.id) }
                        .minOfOrNull { it.nextAttemptAt }
                    // E.g. bounds 250..60000 and a record due in 5000 ms gives a 5000 ms wait; an
                    // overdue one gives 250.
                    if (earliest != null) {
                        (earliest - now).coerceIn(QueueConfig.current.minPollMillis, QueueConfig.current.maxPollMillis)
                    } else {
                        QueueConfig.current.maxPollMillis
                    }
                }
                withTimeoutOrNull(waitMillis) { wakeSignal.receive() }
            } else {
                // Started lazily so jobs holds the entry before the body can remove it; an eager
                // start could leave a stale entry.
                val job = SdkScope.scope.launch(start = CoroutineStart.LAZY) {
                    val (_, error) = send(next)
                    // Success removes the record from both store and memory; any error reschedules
                    // it instead.
                    mutex.withLock {
                        inFlight.remove(next.id)
                        jobs.remove(next.id)
                        if (error == null) {
                            store.delete(next.id)
                            requests.remove(next.id)
                        } else {
                            handleFailure(next, error)
                        }
                    }
                }
                jobs[next.id] = job
                job.start()
            }
        }
    }

    fun handleFailure(record: RequestRecord, result: ApiResult) {
        val previousAttempts = record.attempts
        val attempts = previousAttempts + 1
        val retryable = result.isSuccessful
        // Deferred once attempts reach maxAttempts or the result is not retryable.
        val defer = !(retryable && attempts < QueueConfig.current.maxAttempts)
        val retryAfter = (result as? ServerError)?.retryAfterMillis
        val delayMillis = if (defer) {
            // A deferred retry waits at least deferredDelayMillis, longer if the server asks.
            max(QueueConfig.current.deferredDelayMillis, retryAfter ?: 0L)
        } else if (retryAfter != null) {
            // A server-given delay replaces the backoff but is capped at maxBackoffMillis.
            retryAfter.coerceIn(0L, QueueConfig.current.maxBackoffMillis)
        } else {
            val base = QueueConfig.current.baseBackoffMillis
            // E.g. base 1000, three earlier attempts, jitter 0.2: 8000 ms plus 0..1599 ms.
            val backoff = (2.0.pow(previousAttempts.coerceAtLeast(0)) * base).toLong()
                .coerceIn(base, QueueConfig.current.maxBackoffMillis)
            // nextLong needs a positive bound, hence at least 1.
            val jitterBound = (backoff * QueueConfig.current.jitterFactor).toLong().coerceAtLeast(1L)
            backoff + Random.nextLong(jitterBound)
        }
        val updated = record.copy(
            attempts = attempts,
            nextAttemptAt = System.currentTimeMillis() + delayMillis,
            status = (if (defer) RequestStatus.DEFERRED else RequestStatus.PENDING).name,
            lastError = result.description,
        )
        store.update(updated)
        if (DebugTelemetry.isEnabled()) {
            val serverError = result as? ServerError
            val event = if (defer) "deferred" else "retry_scheduled"
            val lastError = mapOf(
                "status" to result.statusCode,
                "error_code" to serverError?.errorCode,
                "error_details" to DebugTelemetry.stringify(serverError?.errorDetails),
                "message" to result.description,
            )
            QueueTelemetry.report(updated, event, mapOf("next_retry_ms" to delayMillis, "last_error" to lastError))
        }
        // Only refreshes an entry still held; a record no longer in the map is not re-added.
        if (requests.containsKey(record.id)) {
            requests[record.id] = updated
        }
        if (retryable) {
            SdkLogger.getInstance().warning(
                "\u21a9\ufe0f Request ${record.endpointKey.name} failed (${result.description}) \u2014 kept in queue, attempt $attempts, next try in ${delayMillis}ms",
                force = true,
            )
        } else {
            SdkLogger.getInstance().info(
                "\u26a0\ufe0f Request ${record.endpointKey.name} rejected as non-retryable: ${result.description} \u2014 kept in queue at low priority, attempt $attempts, next try in ${delayMillis}ms",
                force = true,
            )
        }
        // Logged once, on entering DEFERRED, not on each later deferred retry.
        if (defer && record.requestStatus != RequestStatus.DEFERRED) {
            val reason = if (retryable) "after $attempts attempts" else "on a non-retryable error"
            SdkLogger.getInstance().info(
                "\u23ec Request ${record.endpointKey.name} (${record.id}) moved to DEFERRED tier $reason \u2014 still stored, retried every ${QueueConfig.current.deferredRetryIntervalMillis}ms",
            )
        }
    }

    /**
     * Oldest record first, ties broken by earliest due time.
     */
    fun nextReady(now: Long): RequestRecord? =
        requests.values
            .filter { it.nextAttemptAt <= now && !inFlight.containsKey(it.id) }
            .sortedWith(compareBy<RequestRecord>({ it.createdAt }, { it.nextAttemptAt }))
            .firstOrNull()

    fun hasPending(key: EndpointKey): Boolean {
        val queued = requests.values.any { it.endpointKey == key }
        val sending = inFlight.values.any { it.endpointKey == key }
        return queued || sending
    }

    /**
     * One-shot claim and send; returns without work when all slots are busy or nothing is due.
     */
    suspend fun processNext() {
        val now = System.currentTimeMillis()
        val next = mutex.withLock {
            if (inFlight.size < QueueConfig.current.maxInFlight) {
                nextReady(now)?.also { inFlight[it.id] = it }
            } else {
                null
            }
        } ?: return
        val job = SdkScope.scope.launch(start = CoroutineStart.LAZY) {
            val (_, error) = send(next)
            mutex.withLock {
                inFlight.remove(next.id)
                jobs.remove(next.id)
                if (error == null) {
                    store.delete(next.id)
                    requests.remove(next.id)
                } else {
                    handleFailure(next, error)
                }
            }
        }
        jobs[next.id] = job
        job.start()
    }

    fun cleanup(now: Long) {
        // In-flight records are never dropped, by age or by capacity.
        val expired = requests.values.filter {
            now - it.createdAt > QueueConfig.current.maxAgeMillis && !inFlight.containsKey(it.id)
        }
        for (record in expired) {
            SdkLogger.getInstance().info(
                "\ud83d\uddd1\ufe0f Request ${record.endpointKey.name} (${record.id}) dropped: older than ${QueueConfig.current.maxAgeMillis}ms (attempts=${record.attempts}, lastError=${record.lastError})",
            )
            QueueTelemetry.report(
                record,
                "dropped",
                mapOf("drop_reason" to "max_age", "last_error" to mapOf("message" to record.lastError)),
            )
            store.delete(record.id)
            requests.remove(record.id)
        }
        // E.g. limit 100 and 103 records: the three oldest idle ones go; fewer if too many are in
        // flight.
        if (requests.size > QueueConfig.current.maxQueueSize) {
            val candidates = requests.values
                .filter { !inFlight.containsKey(it.id) }
                .sortedBy { it.createdAt }
            for (record in candidates.take(requests.size - QueueConfig.current.maxQueueSize)) {
                SdkLogger.getInstance().info(
                    "\ud83d\uddd1\ufe0f Request ${record.endpointKey.name} (${record.id}) dropped: queue exceeded ${QueueConfig.current.maxQueueSize} records (attempts=${record.attempts}, lastError=${record.lastError})",
                )
                QueueTelemetry.report(record, "dropped", mapOf("drop_reason" to "capacity"))
                store.delete(record.id)
                requests.remove(record.id)
            }
        }
    }

    suspend fun send(record: RequestRecord): Pair<Any?, ApiResult?> {
        val url = record.endpointKey.resolveUrl(databaseProvider)
        // No network call is made; the error goes through handleFailure and the record stays
        // stored.
        if (url == null) {
            SdkLogger.getInstance().error(
                "\u203c\ufe0f Cannot find endpoint for ${record.endpointKey.name}, request kept in queue",
                force = true,
            )
            return Pair(null, ConfigurationError("Endpoint unavailable (SDK config missing)"))
        }
        val body = RequestBodyBuilder.build(PayloadParser.parse(record.payload), databaseProvider, record.id)
        return apiClient.post(url, body)
    }
}
