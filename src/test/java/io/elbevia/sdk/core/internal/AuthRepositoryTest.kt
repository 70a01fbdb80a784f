/*
 * Tests AuthRepository against a local TrackingServer: fetching config, logging in, logging in
 * again after a 401, and refusing a blank client secret. start resets the preference, auth and
 * HTTP singletons, then stores the initial config and a fixed device id in preferences, so each
 * repository() call works from that state. Every test body runs through offMain: the repository
 * calls are awaited on a worker thread while the main looper is idled. Each test first stores the
 * fetched WTConfig with setConfig before logging in or calling authenticate.
 */
package io.elbevia.sdk.core.internal

import io.elbevia.sdk.core.models.WTInitialConfig
import io.elbevia.sdk.core.models.WTStoreName
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class AuthRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TrackingServer
    private lateinit var store: SdkPreferenceStore
    private val config = WTInitialConfig(appToken = "app-token-1", clientSecret = "secret-1", storeName = WTStoreName.Other)

    @Before
    fun start() {
        server = TrackingServer.start(System.out)
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        SdkPreferenceStore.instance = null
        AuthRepository.instance = null
        HttpApiClient.instance = null
        store = SdkPreferenceStore.Companion.getInstance(app)
        store.putValue(StorageKey.INITIAL_CONFIG, config)
        // commit writes synchronously, so the device id is in place before any test runs, and the
        // login sends it as uuid.
        store.prefs.edit().putString(StorageKey.DEVICE_ID.rawValue, "device-uuid-1").commit()
    }

    @After
    fun stop() = server.stop()

    private fun repository() = AuthRepository.provider.getDeviceContext(app)

    /** Runs the block off the main thread while the main looper keeps running, as on a device. */
    private fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
        // A single-thread executor runs runBlocking off the main thread. The loop idles the main
        // looper 100 ms at a time until the future is done, and result.get rethrows any assertion
        // failure from the block.
        val executor = Executors.newSingleThreadExecutor()
        val result = executor.submit<T> { runBlocking(block = block) }
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        executor.shutdown()
        return result.get()
    }

    @Test
    fun fetchesConfigAndLogsIn() = offMain {
        // The casts throw if the fetch did not succeed, which fails the test at this point.
        val fetched = repository().fetchConfig(config) as RequestSuccess<*>
        store.setConfig(fetched.value as WTConfig)
        assertEquals("app-token-1", server.records("config")[0].json()["app_token"].asString)
        assertEquals("android", server.records("config")[0].json()["platform"].asString)

        assertTrue(repository().tryAuthenticate())
        val login = server.records("auth").single()
        assertEquals("secret-1", login.json()["client_secret"].asString)
        assertEquals("device-uuid-1", login.json()["uuid"].asString)
        assertNotNull(store.authToken)
        assertNotNull(store.wiseId)
    }

    @Test
    fun unauthorizedRequestLogsInAgainAndIsRetried() = offMain {
        store.setConfig((repository().fetchConfig(config) as RequestSuccess<*>).value as WTConfig)
        assertTrue(repository().tryAuthenticate())
        val firstToken = store.authToken
        // revokeTokens invalidates the issued token on the server, so the next request is answered
        // with 401.
        server.revokeTokens()

        val (value, error) = repository().postEventSimple("events", hashMapOf("event_name" to "open"))
        assertEquals(null, error)
        assertNotNull(value)
        // The first events attempt gets a 401, a second login follows, and the retry succeeds with
        // the new Bearer token.
        assertEquals(listOf(401, 200), server.records("events").map { it.status })
        assertEquals(2, server.records("auth").size)
        assertTrue(firstToken != store.authToken)
        assertEquals("Bearer ${store.authToken}", server.records("events")[1].authorization)
    }

    @Test
    fun missingClientSecretIsRejectedWithoutRequest() = offMain {
        // The blank secret is put only in the stored initial config, while fetchConfig still
        // receives secret-1. authenticate is therefore expected to read the stored secret and fail
        // before sending anything.
        store.putValue(StorageKey.INITIAL_CONFIG, config.copy(clientSecret = " "))
        store.setConfig((repository().fetchConfig(config) as RequestSuccess<*>).value as WTConfig)
        val result = repository().authenticate()
        assertTrue(result is Failure)
        assertEquals(0, server.records("auth").size)
    }

    @Test
    fun malformedDeferredLookupIsAFailure() = offMain {
        store.setConfig((repository().fetchConfig(config) as RequestSuccess<*>).value as WTConfig)
        assertTrue(repository().tryAuthenticate())
        // A click_matches post whose deeplink holds only a path comes first. The settings fetch
        // after it must come back as a Failure.
        repository().postEvent("click_matches", hashMapOf(), hashMapOf("deeplink" to mapOf("path" to "/offer")))
        assertTrue(repository().fetchSettings() is Failure)
    }
}
