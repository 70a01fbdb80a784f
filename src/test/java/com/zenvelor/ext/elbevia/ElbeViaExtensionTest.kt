/*
 * Runs the tracking SDK's extension through the test ExtensionRuntime against a local tracking
 * server, and reads both the status events the extension prints and the requests the server
 * records. Before each test, leftover SDK coroutines are cancelled, a server is started, the SDK
 * is pointed at it through a system property, and every SDK singleton and the extension's
 * submission record are cleared, so no state carries over between tests. After each test, tracking
 * stops and the server shuts down. The SDK works on background threads, so waitFor polls a
 * condition while idling the main looper. Most tests initialize, wait for initialization, start
 * tracking, then wait for the first session.
 */
package com.zenvelor.ext.elbevia

import android.os.Looper
import com.adobe.fre.ExtensionRuntime
import com.melrivo.mt.AIRAppEntry
import io.elbevia.sdk.core.ElbeVia
import io.elbevia.sdk.core.internal.AppLifecycleManager
import io.elbevia.sdk.core.internal.AuthRepository
import io.elbevia.sdk.core.internal.ConfigFetcher
import io.elbevia.sdk.core.internal.CoroutineContextProvider
import io.elbevia.sdk.core.internal.HeartbeatManager
import io.elbevia.sdk.core.internal.HttpApiClient
import io.elbevia.sdk.core.internal.InstallReferrerLoader
import io.elbevia.sdk.core.internal.RequestQueue
import io.elbevia.sdk.core.internal.SdkPreferenceStore
import io.elbevia.sdk.core.internal.TrackerCore
import kotlinx.coroutines.cancelChildren
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TrackingServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.concurrent.TimeUnit

/** The ElbeVia extension as the AIR runtime calls it, against the tracking server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ElbeViaExtensionTest {
    private val out = ByteArrayOutputStream()
    private lateinit var runtime: ExtensionRuntime
    private lateinit var server: TrackingServer

    @Before
    fun start() {
        // The SDK's background work (retries, timers) left by an earlier test would reach this test's server.
        CoroutineContextProvider.dispatcher.cancelChildren()
        server = TrackingServer.start(System.out)
        // The server's config URL goes in as a system property, set before any SDK object or the
        // runtime is built below.
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        // The SDK's private static core is nulled by reflection, alongside the singletons below,
        // so initialize starts from scratch.
        ElbeVia::class.java.getDeclaredField("core").apply { isAccessible = true }.set(null, null)
        SdkPreferenceStore.instance = null
        AuthRepository.instance = null
        HttpApiClient.instance = null
        ConfigFetcher.instance = null
        TrackerCore.instance = null
        RequestQueue.instance = null
        HeartbeatManager.instance = null
        AppLifecycleManager.instance = null
        // Reset as well, so the install referrer is loaded again in this test.
        InstallReferrerLoader.referrerLoaded = false
        // Forgets any earlier initialize, so alreadySubmitted and storeName() start empty.
        ElbeViaExtension.markInitializationSubmitted(null, null)
        val activity = Robolectric.buildActivity(AIRAppEntry::class.java).setup().get()
        runtime = ExtensionRuntime(activity, PrintStream(out, true))
    }

    @After
    fun stop() {
        // Tracking is stopped before the server goes away.
        ElbeVia.stopTracking()
        server.stop()
    }

    private fun call(function: String, vararg args: Any?): Any? {
        // Null arguments are sent as JSONObject.NULL, so each one keeps its place in the array.
        val result = runtime.call(ElbeViaExtension::class.java.name, function, JSONArray(args.map { it ?: JSONObject.NULL }))
        shadowOf(Looper.getMainLooper()).idle()
        return result?.value()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The 15 second deadline is in wall time, because the SDK's threads run in real time and
        // not on the looper's clock.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Runs 100 ms of main-looper work, then sleeps 20 ms of real time so the background
            // threads can move on.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The status events sent so far, as (code, payload). */
    private fun events(): List<Pair<String, JSONObject>> = out.toString().lines().filter { it.startsWith("event ") }
        .map { it.split(" ", limit = 3).let { (_, code, level) -> code to JSONObject(level) } }

    /**
     * Exactly one event must carry the request id and its code must be result; single() fails on
     * none or on several.
     */
    private fun result(requestId: String): JSONObject =
        events().single { it.second.optString("requestId") == requestId }.also { assertEquals("result", it.first) }.second

    /**
     * Token, secret, options JSON and request id are the four arguments initialize takes here.
     */
    private fun initialize(options: String = "{}", requestId: String = "init-1"): Any? =
        call("initialize", "app-token-1", "client-secret-1", options, requestId)

    private fun initializeAndStart() {
        assertEquals(true, initialize())
        waitFor("initialized") { ElbeVia.isInitialized }
        assertEquals(true, call("startTracking", "st-1"))
        // A recorded sessions request shows that tracking really reached the server.
        waitFor("first session") { server.records("sessions").isNotEmpty() }
    }

    @Test
    fun getStateBeforeInitializeShowsNothingSubmitted() {
        val state = JSONObject(call("getState") as String)

        // getState answers at once with a JSON string, even before initialize.
        assertEquals("3.1.0", state.getString("sdkVersionBaseline"))
        assertTrue(state.isNull("store"))
        assertFalse(state.getBoolean("initializationSubmitted"))
        assertFalse(state.getBoolean("sdkInitialized"))
    }

    @Test
    fun initializeStartsTheSdkAgainstTheServer() {
        // initialize returns true at once, while the SDK finishes initializing in the background,
        // hence the wait below.
        assertEquals(true, initialize("{\"storeName\":\"melderel\"}"))

        val (code, payload) = events().single()
        assertEquals("initialized", code)
        assertEquals("init-1", payload.getString("requestId"))
        assertEquals("melderel", payload.getJSONObject("data").getString("store"))
        assertFalse(payload.getJSONObject("data").getBoolean("alreadySubmitted"))
        waitFor("initialized") { ElbeVia.isInitialized }
        // The store name given in the options reaches the server as store_name in the config
        // request.
        assertEquals("app-token-1", server.records("config").single().json()["app_token"].asString)
        assertEquals("melderel", server.records("config").single().json()["store_name"].asString)
        assertTrue(JSONObject(call("getState") as String).getBoolean("sdkInitialized"))
    }

    @Test
    fun startTrackingOpensTheFirstSession() {
        initializeAndStart()

        assertTrue(result("st-1").getJSONObject("data").getBoolean("sdkInitialized"))
        assertEquals("client-secret-1", server.records("sessions").single().json()["client_secret"].asString)
    }

    @Test
    fun trackEventSendsTheEventWithItsParams() {
        initializeAndStart()

        // The params mix a number, a string and a boolean; all three reach the server, and the
        // number is read back as 3.0.
        assertEquals(true, call("trackEvent", "{\"name\":\"level_up\",\"params\":{\"level\":3,\"hero\":\"knight\",\"vip\":true}}", "ev-1"))

        // The result event comes before the server has the event: submission only says that the
        // SDK call returned.
        assertEquals("sdk_call_returned", result("ev-1").getJSONObject("data").getString("submission"))
        waitFor("event") { server.records("events").isNotEmpty() }
        val event = server.records("events").single().json()["event"].asJsonObject
        assertEquals("level_up", event["event_name"].asString)
        assertEquals("default", event["event_type"].asString)
        assertEquals(3.0, event["event_params"].asJsonObject["level"].asDouble, 0.0)
        assertEquals("knight", event["event_params"].asJsonObject["hero"].asString)
        assertTrue(event["event_params"].asJsonObject["vip"].asBoolean)
    }

    @Test
    fun reportRevenueSendsARevenueEvent() {
        initializeAndStart()

        // Currency usd is sent in lower case and arrives as USD; transactionId and quantity travel
        // inside event_params.
        assertEquals(true, call("reportRevenue",
            "{\"name\":\"purchase\",\"transactionId\":\"t-1\",\"productId\":\"gold\",\"amount\":1.99,\"currency\":\"usd\",\"quantity\":2}", "rv-1"))

        result("rv-1")
        waitFor("revenue") { server.records("events").isNotEmpty() }
        val event = server.records("events").single().json()["event"].asJsonObject
        assertEquals("revenue", event["event_type"].asString)
        assertEquals("USD", event["currency"].asString)
        assertEquals(1.99, event["revenue"].asDouble, 0.0)
        assertEquals("t-1", event["event_params"].asJsonObject["transaction_id"].asString)
        assertEquals(2.0, event["event_params"].asJsonObject["quantity"].asDouble, 0.0)
    }

    @Test
    fun trackScreenSendsTheScreen() {
        initializeAndStart()

        assertEquals(true, call("trackScreen", "{\"name\":\"Shop\",\"displayName\":\"The shop\"}", "sc-1"))

        result("sc-1")
        waitFor("screen") { server.records("screens").isNotEmpty() }
        val screen = server.records("screens").single().json()["screen"].asJsonObject
        assertEquals("Shop", screen["screen_name"].asString)
        assertEquals("The shop", screen["screen_display_name"].asString)
        assertEquals("manual", screen["screen_trigger"].asString)
    }

    @Test
    fun stopTrackingReportsTheState() {
        initializeAndStart()

        assertEquals(true, call("stopTracking", "sp-1"))

        assertTrue(result("sp-1").getJSONObject("data").getBoolean("initializationSubmitted"))
    }

    @Test
    fun setEnabledTurnsTheSdkOffAndOn() {
        assertEquals(true, initialize())
        waitFor("initialized") { ElbeVia.isInitialized }

        // setEnabled takes a boolean and a request id, and its result reports the new sdkEnabled
        // value.
        assertEquals(true, call("setEnabled", false, "en-1"))
        assertFalse(result("en-1").getJSONObject("data").getBoolean("sdkEnabled"))
        assertFalse(ElbeVia.isEnabled)
        assertEquals(true, call("setEnabled", true, "en-2"))
        assertTrue(result("en-2").getJSONObject("data").getBoolean("sdkEnabled"))
    }

    @Test
    fun whileDisabledEventsAndScreensAreHeldThenSentOnceEnabled() {
        initializeAndStart()
        assertEquals(true, call("setEnabled", false, "en-1"))

        assertEquals(true, call("trackEvent", "{\"name\":\"held\"}", "ev-1"))
        assertEquals(true, call("trackScreen", "{\"name\":\"Held\"}", "sc-1"))
        // A full real second with nothing recorded shows that the disabled SDK holds items instead
        // of sending them.
        Thread.sleep(1000)
        assertTrue(server.records("events").isEmpty())
        assertTrue(server.records("screens").isEmpty())

        assertEquals(true, call("setEnabled", true, "en-2"))
        assertEquals(true, call("trackEvent", "{\"name\":\"after\"}", "ev-2"))
        assertEquals(true, call("trackScreen", "{\"name\":\"After\"}", "sc-2"))
        // Held items are sent once tracking is enabled again, ahead of the new ones, so the event
        // names arrive as held then after.
        waitFor("held and new items") { server.records("events").size == 2 && server.records("screens").size == 2 }
        assertEquals(listOf("held", "after"), server.records("events").map { it.json()["event"].asJsonObject["event_name"].asString })
    }

    @Test
    fun getAnalyticsDataGivesBothKeysEvenWhenUnknown() {
        assertEquals(true, initialize())
        waitFor("initialized") { ElbeVia.isInitialized }

        assertEquals(true, call("getAnalyticsData", "ad-1"))

        // Both keys are present, with null values, when the SDK knows neither of them.
        assertEquals("{\"adid\":null,\"referrer\":null}", result("ad-1").getJSONObject("data").toString())
    }

    @Test
    fun operationsBeforeInitializeFailWithAnErrorEvent() {
        // Before initialize each call still returns true, but its outcome is an error event and
        // nothing reaches the server.
        assertEquals(true, call("trackEvent", "{\"name\":\"early\"}", "e-0"))
        assertEquals(true, call("getAnalyticsData", "a-0"))

        val errors = events()
        assertEquals(listOf("error", "error"), errors.map { it.first })
        assertEquals(listOf("e-0", "a-0"), errors.map { it.second.getString("requestId") })
        assertEquals("IllegalStateException", errors[0].second.getJSONObject("error").getString("type"))
        assertTrue(server.records().isEmpty())
    }

    @Test
    fun badArgumentsAreRejectedBeforeAnythingIsQueued() {
        assertEquals(true, initialize())
        waitFor("initialized") { ElbeVia.isInitialized }
        // Initialization output is discarded, so only the rejections are counted.
        out.reset()

        // Each entry breaks one rule: text that is not JSON, a blank name, a list among the
        // params, a zero amount, a fractional quantity, no screen name, a flag that is not a
        // boolean, and a 101-character request id.
        val bad = listOf(
            listOf("trackEvent", "not json", "b-1"),
            listOf("trackEvent", "{\"name\":\"  \"}", "b-2"),
            listOf("trackEvent", "{\"name\":\"e\",\"params\":{\"list\":[1]}}", "b-3"),
            listOf("reportRevenue", "{\"name\":\"p\",\"transactionId\":\"t\",\"productId\":\"g\",\"amount\":0,\"currency\":\"USD\"}", "b-4"),
            listOf("reportRevenue", "{\"name\":\"p\",\"transactionId\":\"t\",\"productId\":\"g\",\"amount\":1,\"currency\":\"USD\",\"quantity\":2.5}", "b-5"),
            listOf("trackScreen", "{\"displayName\":\"x\"}", "b-6"),
            listOf("setEnabled", "yes", "b-7"),
            listOf("trackEvent", "{\"name\":\"e\"}", "r".repeat(101)),
        )
        for (args in bad) {
            // Every rejection returns false at once, unlike calls made before initialize.
            assertEquals(args.toString(), false, call(args[0], *args.drop(1).toTypedArray()))
        }

        assertEquals(List(bad.size) { "error" }, events().map { it.first })
        assertEquals(listOf("b-1", "b-2", "b-3", "b-4", "b-5", "b-6", "b-7", "r".repeat(101)), events().map { it.second.getString("requestId") })
        // pendingCount 0 shows that none of the bad calls left work queued.
        assertEquals(0, runtime.context(ElbeViaExtension::class.java.name).let { (it as ElbeViaContext).pendingCount.get() })
    }

    @Test
    fun initializeOnceOnlyWithTheSameOptions() {
        // An environment of staging is refused with false and an error event before anything is
        // submitted.
        assertEquals(false, initialize("{\"environment\":\"staging\"}", "i-0"))
        assertEquals(true, initialize("{}", "i-1"))
        // After the first accepted call, sandbox with a store name is still taken and marked
        // alreadySubmitted, and its store becomes the one storeName() returns.
        assertEquals(true, initialize("{\"environment\":\"sandbox\",\"storeName\":\"bridavio\"}", "i-2"))
        // A different store after that still returns true, yet ends in an IllegalStateException
        // error event.
        assertEquals(true, initialize("{\"storeName\":\"melderel\"}", "i-3"))

        val events = events()
        assertEquals(listOf("error", "initialized", "initialized", "error"), events.map { it.first })
        assertFalse(events[1].second.getJSONObject("data").getBoolean("alreadySubmitted"))
        assertTrue(events[2].second.getJSONObject("data").getBoolean("alreadySubmitted"))
        assertEquals("IllegalStateException", events[3].second.getJSONObject("error").getString("type"))
        assertEquals("bridavio", ElbeViaExtension.storeName())
    }
}
