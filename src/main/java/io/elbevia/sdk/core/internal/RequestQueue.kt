/*
 * Keeps stored request records in a map, and runs a worker loop that picks the oldest due record,
 * marks it in flight and sends it in its own coroutine, up to a concurrency limit. Each send's
 * outcome is applied under the shared mutex: success removes the record from the store and the
 * map, and failure reschedules it through handleFailure with backoff or a deferred tier. The loop
 * waits on a conflated wake channel with a timeout, so an enqueue can wake it early and idle waits
 * stay bounded. Periodic cleanup drops records past a maximum age or beyond a count cap and skips
 * in-flight ones. runLoop returns once running is false and sends nothing until an app token and a
 * device ID are stored.
 */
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

    private val databaseProvider = SdkPreferenceStore.Companion.getInstance(context)
    /**
     * Read from the provider's deferred initializer on each access and cast, so the cast throws
     * unless that value is a RequestQueueStore by then.
     */
    val store: RequestQueueStore get() = databaseProvider.deferredInit.value as RequestQueueStore
    private val apiClient = AuthRepository.provider.getDeviceContext(context)
    internal val mutex = Mutex()
    /**
     * Keyed by record id; a record stays here while it is being sent and leaves only after success
     * or a cleanup drop.
     */
    internal val requests = ConcurrentHashMap<String, RequestRecord>()
    /**
     * Records being sent right now; its size is what maxConcurrency limits, and nextReady and
     * cleanup skip any id found here.
     */
    private val inFlight = ConcurrentHashMap<String, RequestRecord>()
    /**
     * The send coroutine for each record id, removed when that send's outcome is applied.
     */
    private val jobs = ConcurrentHashMap<String, Job>()
    /**
     * CONFLATED holds at most one pending wake-up, so many enqueues between waits collapse into a
     * single early wake.
     */
    private val wakeSignal = Channel<Unit>(Channel.CONFLATED)
    internal companion object {
        @Volatile
        internal var instance: RequestQueue? = null

        suspend fun dispatchNext(owner: RequestQueue) = owner.processNext()
    }

    internal val sendJobs get() = jobs
    internal val dispatching get() = inFlight
    internal val wakeChannel get() = wakeSignal
    internal val pendingRequests get() = requests

    fun hasPendingFor(key: ServerEndpoint) = hasPending(key)

    suspend fun clearSessionAction() = ClearSessionAction(this)()

    fun dropExpired(now: Long) = cleanup(now)

    suspend fun processQueue() = runLoop()

    suspend fun sendRequest(record: RequestRecord) = send(record)

    fun recordRequestStatus(record: RequestRecord, event: String, extra: Map<String, Any?>) =
        EventLogger.log(record, event, extra)

    /**
     * Stores the record and wakes the worker, which sends it while the queue is running.
     */
    suspend fun enqueue(record: RequestRecord, processNext: Boolean) = enqueueCoroutine(this, record)

    @Volatile
    internal var running = false
    @Volatile
    internal var workerJob: Job? = null

    /**
     * Starting at 0 makes the first pass that gets past the identifier check run cleanup at once.
     */
    @Volatile
    private var lastCleanupMillis = 0L

    suspend fun runLoop() {
        while (true) {
            if (!running) {
                return
            }
            // Nothing is sent until both identifiers are available.
            val appToken = databaseProvider.initialConfig?.appToken
            if (appToken.isNullOrBlank() || databaseProvider.prefs.getString(StorageKey.DEVICE_ID.rawValue, null).isNullOrBlank()) {
                // Waits for a wake-up or authWaitDelayMs, then checks again; nothing is dequeued
                // in this state.
                withTimeoutOrNull(QueueConfig.DEFAULT.authWaitDelayMs) { wakeSignal.receive() }
                continue
            }
            val now = System.currentTimeMillis()
            // Cleanup, the concurrency check and the in-flight mark share one locked section, so
            // two passes cannot claim the same record.
            val next = mutex.withLock {
                if (now - lastCleanupMillis > QueueConfig.DEFAULT.retentionCheckIntervalMs) {
                    lastCleanupMillis = now
                    cleanup(now)
                }
                if (inFlight.size < QueueConfig.DEFAULT.maxConcurrency) {
                    nextReady(now)?.also { inFlight[it.id] = it }
                } else {
                    null
                }
            }
            if (next == null) {
                // While sends are in flight, the loop polls at busyDelayMs, because a finishing
                // send may free a slot or reschedule a record.
                val waitMillis = if (inFlight.isNotEmpty()) {
                    QueueConfig.DEFAULT.busyDelayMs
                } else {
                    val earliest = requests.values
                        .filter { !inFlight.containsKey(it.id) }
                        .minOfOrNull { it.nextAttemptAt }
                    // Sleeps until the earliest scheduled attempt, clamped: a record due in 30 ms
                    // waits busyDelayMs if that is larger, and one due an hour out waits at most
                    // idleDelayMs.
                    if (earliest != null) {
                        (earliest - now).coerceIn(QueueConfig.DEFAULT.busyDelayMs, QueueConfig.DEFAULT.idleDelayMs)
                    } else {
                        QueueConfig.DEFAULT.idleDelayMs
                    }
                }
                withTimeoutOrNull(waitMillis) { wakeSignal.receive() }
            } else {
                // The job starts lazily so it is stored in jobs before it can run; an eager start
                // could let a fast send remove its jobs entry before the entry was added, leaving
                // it stale.
                val job = CoroutineContextProvider.instance.launch(start = CoroutineStart.LAZY) {
                    // Only the error half is used, and a null error counts as success.
                    val (_, error) = send(next)
                    mutex.withLock {
                        inFlight.remove(next.id)
                        jobs.remove(next.id)
                        if (error == null) {
                            store.remove(next.id)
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

    /**
     * Both send paths call this with the mutex held. It counts the failure, picks a delay and a
     * tier, persists the updated record, logs it and refreshes the in-memory copy.
     */
    fun handleFailure(record: RequestRecord, result: ApiResult) {
        val previousAttempts = record.attempt
        val attempts = previousAttempts + 1
        val retryable = result.isRetryable
        // Defers when the error is not retryable or this failure reaches
        // maxAttemptsBeforeDeferred; with a limit of 5, for example, failures 1 to 4 of a
        // retryable error get backoff and the fifth defers.
        val defer = !(retryable && attempts < QueueConfig.DEFAULT.maxAttemptsBeforeDeferred)
        val retryAfter = (result as? HttpError)?.retryAfterMs
        val delayMillis = if (defer) {
            // A deferred record waits at least deferredRetryIntervalMs, or longer if the server's
            // retry-after value asks for more.
            max(QueueConfig.DEFAULT.deferredRetryIntervalMs, retryAfter ?: 0L)
        } else if (retryAfter != null) {
            // For normal retries, a server-given delay replaces the computed backoff, capped at
            // maxBackoffMs.
            retryAfter.coerceIn(0L, QueueConfig.DEFAULT.maxBackoffMs)
        } else {
            val base = QueueConfig.DEFAULT.backoffBaseDefaultMs
            // Doubles with each earlier attempt: with a base of 1000 ms and previousAttempts 3,
            // 2^3 * 1000 = 8000 ms, which is then clamped between the base and maxBackoffMs.
            val backoff = (2.0.pow(previousAttempts.coerceAtLeast(0)) * base).toLong()
                .coerceIn(base, QueueConfig.DEFAULT.maxBackoffMs)
            // Jitter adds 0 to jitterBound - 1 ms; for 8000 ms and a 0.2 ratio that is under 1600
            // ms. The floor of 1 keeps Random.nextLong from getting a zero bound, which throws.
            val jitterBound = (backoff * QueueConfig.DEFAULT.backoffJitterRatio).toLong().coerceAtLeast(1L)
            backoff + Random.nextLong(jitterBound)
        }
        val updated = record.copy(
            attempt = attempts,
            nextAttemptAt = System.currentTimeMillis() + delayMillis,
            stateName = (if (defer) DeferredState.DEFERRED else DeferredState.PENDING).name,
            lastError = result.description,
        )
        // The store is written before the map, so the stored copy carries the new attempt count
        // and schedule.
        store.update(updated)
        if (TelemetryLogger.isEnabled()) {
            val serverError = result as? HttpError
            val event = if (defer) "deferred" else "retry_scheduled"
            val lastError = mapOf(
                "status" to result.statusCode,
                "error_code" to serverError?.errorCode,
                "error_details" to TelemetryLogger.truncate(serverError?.errorDetails),
                "message" to result.description,
            )
            EventLogger.log(updated, event, mapOf("next_retry_ms" to delayMillis, "last_error" to lastError))
        }
        // Only replaces an existing entry, so a record removed from the map in the meantime is not
        // added back.
        if (requests.containsKey(record.id)) {
            requests[record.id] = updated
        }
        if (retryable) {
            WTLogger.Companion.instance.warning(
                "\u21a9\ufe0f Request ${record.endpoint.name} failed (${result.description}) \u2014 kept in queue, attempt $attempts, next try in ${delayMillis}ms",
                force = true,
            )
        } else {
            WTLogger.Companion.instance.info(
                "\u26a0\ufe0f Request ${record.endpoint.name} rejected as non-retryable: ${result.description} \u2014 kept in queue at low priority, attempt $attempts, next try in ${delayMillis}ms",
                force = true,
            )
        }
        // Logs the tier change only when the record moves into DEFERRED, not on each later
        // deferred failure.
        if (defer && record.state != DeferredState.DEFERRED) {
            val reason = if (retryable) "after $attempts attempts" else "on a non-retryable error"
            WTLogger.Companion.instance.info(
                "\u23ec Request ${record.endpoint.name} (${record.id}) moved to DEFERRED tier $reason \u2014 still stored, retried every ${QueueConfig.DEFAULT.deferredRetryIntervalMs}ms",
            )
        }
    }

    /**
     * Oldest creation timestamp first, with ties broken by the earliest due time; returns null
     * when nothing is due or every due record is in flight.
     */
    fun nextReady(now: Long): RequestRecord? =
        requests.values
            .filter { it.nextAttemptAt <= now && !inFlight.containsKey(it.id) }
            .sortedWith(compareBy<RequestRecord>({ it.timestamp }, { it.nextAttemptAt }))
            .firstOrNull()

    /**
     * A record counts as pending both while it waits and while it is being sent.
     */
    fun hasPending(key: ServerEndpoint): Boolean {
        val queued = requests.values.any { it.endpoint == key }
        val sending = inFlight.values.any { it.endpoint == key }
        return queued || sending
    }

    /**
     * Does one claim-and-launch step of the loop: claims at most one due record under the lock and
     * starts its send, with no cleanup, identifier check or waiting. Returns at once if nothing is
     * ready or the concurrency limit is reached.
     */
    suspend fun processNext() {
        val now = System.currentTimeMillis()
        val next = mutex.withLock {
            if (inFlight.size < QueueConfig.DEFAULT.maxConcurrency) {
                nextReady(now)?.also { inFlight[it.id] = it }
            } else {
                null
            }
        } ?: return
        val job = CoroutineContextProvider.instance.launch(start = CoroutineStart.LAZY) {
            val (_, error) = send(next)
            mutex.withLock {
                inFlight.remove(next.id)
                jobs.remove(next.id)
                if (error == null) {
                    store.remove(next.id)
                    requests.remove(next.id)
                } else {
                    handleFailure(next, error)
                }
            }
        }
        jobs[next.id] = job
        job.start()
    }

    /**
     * runLoop calls this under the mutex. It first drops records whose creation timestamp is older
     * than maxRecordAgeMs, then trims the oldest records that are not in flight down to
     * maxRecords.
     */
    fun cleanup(now: Long) {
        val expired = requests.values.filter {
            now - it.timestamp > QueueConfig.DEFAULT.maxRecordAgeMs && !inFlight.containsKey(it.id)
        }
        for (record in expired) {
            WTLogger.Companion.instance.info(
                "\ud83d\uddd1\ufe0f Request ${record.endpoint.name} (${record.id}) dropped: older than ${QueueConfig.DEFAULT.maxRecordAgeMs}ms (attempts=${record.attempt}, lastError=${record.lastError})",
            )
            EventLogger.log(
                record,
                "dropped",
                mapOf("drop_reason" to "max_age", "last_error" to mapOf("message" to record.lastError)),
            )
            store.remove(record.id)
            requests.remove(record.id)
        }
        if (requests.size > QueueConfig.DEFAULT.maxRecords) {
            val candidates = requests.values
                .filter { !inFlight.containsKey(it.id) }
                .sortedBy { it.timestamp }
            // The excess is measured after the age pass: with maxRecords 500 and 503 left, the
            // three oldest idle records go; in-flight records can keep the count above the cap.
            for (record in candidates.take(requests.size - QueueConfig.DEFAULT.maxRecords)) {
                WTLogger.Companion.instance.info(
                    "\ud83d\uddd1\ufe0f Request ${record.endpoint.name} (${record.id}) dropped: queue exceeded ${QueueConfig.DEFAULT.maxRecords} records (attempts=${record.attempt}, lastError=${record.lastError})",
                )
                EventLogger.log(record, "dropped", mapOf("drop_reason" to "capacity"))
                store.remove(record.id)
                requests.remove(record.id)
            }
        }
    }

    /**
     * Returns a pair whose second element is null on success; a missing endpoint URL yields a
     * ConfigurationError without any network call, and the failure path then treats it by its
     * isRetryable value.
     */
    suspend fun send(record: RequestRecord): Pair<Any?, ApiResult?> {
        val url = record.endpoint.resolveUrl(databaseProvider)
        if (url == null) {
            WTLogger.Companion.instance.error(
                "\u203c\ufe0f Cannot find endpoint for ${record.endpoint.name}, request kept in queue",
                force = true,
            )
            return Pair(null, ConfigurationError("Endpoint unavailable (SDK config missing)"))
        }
        // Merges shared request parameters into the record's own, with the record id passed along;
        // the cast requires the builder to return a HashMap.
        val body = RequestParamsBuilder.withRequestParams(record.parameters, databaseProvider, record.id) as HashMap<String, Any?>
        val (value, error) = apiClient.postEventSimple(url, body)
        return Pair(value, error as ApiResult?)
    }
}

/**
 * Top-level forwarder to EventLogger.logQueued, usable without a RequestQueue instance.
 */
internal fun logQueued(record: RequestRecord, state: String, extra: Map<String, Any?>) =
    EventLogger.logQueued(record, state, extra)
