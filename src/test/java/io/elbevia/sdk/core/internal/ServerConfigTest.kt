/*
 * Checks that a config answer fetched from a local TrackingServer is stored in SdkPreferenceStore
 * and then drives endpoint resolution. start() seeds the server's settings, points HttpApiClient
 * at the server through a system property and clears the store's shared instance, so each test
 * builds a new store. The test reads the store before and after setConfig.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.TrackingServer

@RunWith(RobolectricTestRunner::class)
class ServerConfigTest {
    private lateinit var server: TrackingServer

    @Before
    fun start() {
        server = TrackingServer(linkedMapOf("events" to "v2/events", "auth" to "v2/login"), System.out)
        server.set("sdk_enabled", false)
        server.set("session_interval", "60")
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        SdkPreferenceStore.instance = null
    }

    @After
    fun stop() = server.stop()

    @Test
    fun configAnswerIsStoredAndResolvesEndpoints() = runBlocking {
        val store = SdkPreferenceStore.Companion.getInstance(RuntimeEnvironment.getApplication())
        // No config has been stored yet, so EVENTS resolves to null.
        assertNull(ServerEndpoint.EVENTS.resolveUrl(store))

        val answer = HttpApiClient(OkHttpClient(), RetryPolicy())
            .performRequest("", "", params = mapOf("app_token" to "t"), refreshToken = false)
        // The cast fails if the request did not succeed; the answer's result is JSON parsed into
        // WTConfig.
        store.setConfig(Gson().fromJson((answer as RequestSuccess).value!!.result, WTConfig::class.java))

        // Fetched again through getInstance, so this reads back what setConfig stored.
        val config = SdkPreferenceStore.Companion.getInstance(RuntimeEnvironment.getApplication()).getConfig()
        assertFalse(config.sdkEnabled)
        assertEquals("60", config.sessionInterval)
        // start() never sets the subsession interval, so this value is supplied without the test
        // seeding it.
        assertEquals("300", config.subsessionInterval)
        assertEquals("v2/events", ServerEndpoint.EVENTS.resolveUrl(store))
        assertEquals("v2/login", ServerEndpoint.AUTH.resolveUrl(store))
        // SCREENS is not in the server's endpoint map, so it stays null even after a config is
        // stored.
        assertNull(ServerEndpoint.SCREENS.resolveUrl(store))
    }
}
