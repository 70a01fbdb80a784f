/*
 * Tests the RequestQueue's retry rules, age cleanup, ordering and sending against a local
 * TrackingServer. start resets the preference, auth and HTTP singletons, stores an initial config
 * and a device id, and builds a new RequestQueue. queued puts each record both in the persistent
 * store and in the in-memory requests map, so the two agree. handleFailure, cleanup and nextReady
 * are called directly with chosen times, and only the last test sends over the network.
 */
package io.elbevia.sdk.core.internal

import android.os.Looper
import io.elbevia.sdk.core.models.WTInitialConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.TrackingServer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * 24 × 3,600,000 ms is 86,400,000 ms, which is one day.
     */
    private val day = 24 * 3_600_000L
    private lateinit var server: TrackingServer
    private lateinit var queue: RequestQueue

    @Before
    fun start() {
        server = TrackingServer.start(System.out)
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        SdkPreferenceStore.instance = null
        AuthRepository.instance = null
        HttpApiClient.instance = null
        val store = SdkPreferenceStore.Companion.getInstance(app)
        store.putValue(StorageKey.INITIAL_CONFIG, WTInitialConfig(appToken = "app-token-1", clientSecret = "secret-1"))
        store.prefs.edit().putString(StorageKey.DEVICE_ID.rawValue, "device-uuid-1").commit()
        queue = RequestQueue(app)
    }

    @After
    fun stop() = server.stop()

    private fun queued(id: String, timestamp: Long, attempt: Int = 0, nextAttemptAt: Long = 0L): RequestRecord {
        val record = RequestRecord(id, ServerEndpoint.EVENTS, hashMapOf<String, Any?>("event_name" to id), timestamp, attempt, nextAttemptAt)
        queue.store.save(record)
        queue.requests[id] = record
        return record
    }

    /**
     * load returns null for a removed id, so the !! fails the test if the record is missing.
     */
    private fun stored(id: String) = queue.store.load(id)!!

    @Test
    fun failedRequestIsRetriedWithExponentialBackoff() {
        val before = System.currentTimeMillis()
        // The first 503 raises attempt to 1, keeps the record PENDING, and sets the next attempt
        // 5.0 to 6.3 s after the start time.
        queue.handleFailure(queued("a", before), HttpError("down", 503, null, null, null))
        val first = stored("a")
        assertEquals(1, first.attempt)
        assertEquals(DeferredState.PENDING, first.state)
        assertTrue(first.nextAttemptAt - before in 5_000L..6_300L)

        queue.handleFailure(first, HttpError("down", 503, null, null, null))
        // The second failure doubles that window to 10 to 12.6 s.
        assertTrue(stored("a").nextAttemptAt - before in 10_000L..12_600L)

        // A Retry-After from the server replaces the backoff.
        queue.handleFailure(stored("a"), HttpError("busy", 429, 7_000L, null, null))
        // The 429 carries a Retry-After of 7,000 ms, so the next attempt falls 6.9 to 7.0 s from
        // now, whatever the earlier backoff was.
        assertTrue(stored("a").nextAttemptAt - System.currentTimeMillis() in 6_900L..7_000L)
    }

    @Test
    fun twelfthFailureOrNonRetryableErrorDefers() {
        val now = System.currentTimeMillis()
        // The record starts at attempt 11, so this failure is the twelfth. It moves the record to
        // DEFERRED with its next attempt at least six hours away.
        queue.handleFailure(queued("a", now, attempt = 11), HttpError("down", 500, null, null, null))
        assertEquals(DeferredState.DEFERRED, stored("a").state)
        assertTrue(stored("a").nextAttemptAt - now >= 6 * 3_600_000L)

        // A 400 is not retryable, so it defers the record at once, after one attempt.
        queue.handleFailure(queued("b", now), HttpError("bad", 400, null, null, null))
        assertEquals(DeferredState.DEFERRED, stored("b").state)
        assertEquals(1, stored("b").attempt)
    }

    @Test
    fun requestsOlderThanThirtyDaysAreDropped() {
        val now = System.currentTimeMillis()
        // The 31-day-old record is past the cutoff and the 29-day-old one is not. cleanup removes
        // old from both the map and the store.
        queued("old", now - 31 * day)
        queued("young", now - 29 * day)
        queue.cleanup(now)
        assertEquals(setOf("young"), queue.requests.keys)
        assertNull(queue.store.load("old"))
        assertEquals(listOf("young"), queue.store.getAll().map { it.id })
    }

    @Test
    fun oldestDueRequestIsSentFirst() {
        val now = System.currentTimeMillis()
        // later is the oldest record but is not due for another 60 s. Of the due records, first
        // (2000) is older than second (3000), so nextReady picks first.
        queued("later", 1_000, nextAttemptAt = now + 60_000)
        queued("second", 3_000)
        queued("first", 2_000)
        assertEquals("first", queue.nextReady(now)?.id)
    }

    @Test
    fun sentRequestCarriesIdsAndLeavesTheQueue() {
        // The config fetch, the login and the send all run on a worker thread inside runBlocking,
        // while the outer loop idles the main looper.
        val executor = Executors.newSingleThreadExecutor()
        val done = executor.submit {
            runBlocking {
                val repository = AuthRepository.provider.getDeviceContext(app)
                SdkPreferenceStore.Companion.getInstance(app)
                    .setConfig((repository.fetchConfig(SdkPreferenceStore.Companion.getInstance(app).initialConfig!!) as RequestSuccess<*>).value as WTConfig)
                repository.tryAuthenticate()
                queued("r1", System.currentTimeMillis())
                // processNext starts the send, and the loop below polls until the record has left
                // the map.
                queue.processNext()
                // The sent record leaves the store, then the queue.
                while (queue.requests.containsKey("r1")) Thread.sleep(20)
            }
        }
        while (!done.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        executor.shutdown()
        // get with a 30 s bound rethrows any failure from the worker thread.
        done.get(30, TimeUnit.SECONDS)
        val sent = server.records("events").single().json()
        // The sent body carries the record id as request_id and the stored wise_id alongside the
        // record's parameters.
        assertEquals("r1", sent["request_id"].asString)
        assertEquals("r1", sent["event_name"].asString)
        assertEquals(SdkPreferenceStore.Companion.getInstance(app).wiseId, sent["wise_id"].asString)
        assertNull(queue.store.load("r1"))
    }
}
