/*
 * Drives the public ElbeVia entry points end to end under Robolectric and checks what reaches a
 * local TrackingServer, which records requests per endpoint such as "config", "auth", "sessions",
 * "events" and "heartbeats". Before each test, start cancels leftover SDK coroutines, starts a new
 * server, points HttpApiClient at it through a system property and nulls the SDK singletons, so
 * each initialize builds fresh objects. After each test, stop ends tracking and shuts the server.
 * Most tests initialize, wait for isInitialized, start tracking and then poll the server with
 * waitFor, which advances the main looper in Robolectric time while background threads run in real
 * time. forgetInstances leaves shared preferences alone, and the relaunch and session tests rely
 * on that.
 */
package io.elbevia.sdk.core

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import io.elbevia.sdk.core.models.RevenueCurrency
import io.elbevia.sdk.core.models.WTEvent
import io.elbevia.sdk.core.models.WTInitialConfig
import io.elbevia.sdk.core.models.WTParam
import io.elbevia.sdk.core.models.WTScreen
import io.elbevia.sdk.core.models.WTScreenType
import io.elbevia.sdk.core.models.WTStoreName
import io.elbevia.sdk.core.models.WTUserEnvironment
import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import server.TrackingServer
import store.StoreApp
import java.util.concurrent.TimeUnit

/** Calls ElbeVia as the AIR extension does, against the tracking server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ElbeViaTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: TrackingServer

    /** The options the extension's initialize builds (sandbox, no auto start, 1 s wait, no auto screens). */
    private fun bridgeConfig(appToken: String = "app-token-1", deeplinks: Boolean = false) = WTInitialConfig(
        WTUserEnvironment.SANDBOX, WTStoreName.Other, 1, false, appToken, false, null, null, "secret-1", deeplinks,
        null, WTScreenAutoTrackingConfig(false, false, false, false, emptySet(), emptySet(), 500L),
    )

    @Before
    fun start() {
        // The SDK's background work (retries, timers) left by an earlier test would reach this test's server.
        CoroutineContextProvider.dispatcher.cancelChildren()
        // A new server per test keeps its request records apart from an earlier test's records.
        server = TrackingServer.start(System.out)
        // The property is set before any SDK object is rebuilt in this test, so the rebuilt client
        // reads this server's config URL.
        System.setProperty(HttpApiClient.SERVER_SETTING, server.configUrl())
        forgetInstances()
    }

    /** Drops the SDK's singletons, as a new launch of the app starts without them. */
    private fun forgetInstances() {
        // The core field is static, so it is cleared through reflection with access forced on.
        // Leaving it set would let ElbeVia keep the previous test's core.
        ElbeVia::class.java.getDeclaredField("core").apply { isAccessible = true }.set(null, null)
        SdkPreferenceStore.instance = null
        AuthRepository.instance = null
        HttpApiClient.instance = null
        ConfigFetcher.instance = null
        TrackerCore.instance = null
        RequestQueue.instance = null
        HeartbeatManager.instance = null
        AppLifecycleManager.instance = null
        // The referrer flag is reset too, so a fresh initialize loads the install referrer again
        // instead of treating it as already loaded.
        InstallReferrerLoader.referrerLoaded = false
    }

    @After
    fun stop() {
        // Tracking is stopped after every test, including tests that never started it.
        ElbeVia.stopTracking()
        server.stop()
    }

    /** Lets the main looper and the SDK's background work run until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The 15 s deadline is real wall time. Each pass idles the main looper for 100 ms of
        // Robolectric time, so posted and delayed main-thread work fires, and then sleeps 20 ms so
        // the background threads can run. A condition that already holds returns at once.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // check throws IllegalStateException with the given description, which fails the test.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun initializeAndStart() {
        ElbeVia.initialize(app, bridgeConfig())
        // startTracking is called only once initialization has finished. The first sessions record
        // then shows that tracking has begun.
        waitFor("initialized") { ElbeVia.isInitialized }
        ElbeVia.startTracking()
        waitFor("first session") { server.records("sessions").isNotEmpty() }
    }

    @Test
    fun initializeFetchesConfigAndLogsIn() {
        // agentDiagnostics is switched on in the built config, and the test then looks under the
        // ElbeVia-Agent log tag for a session_start entry containing the literal client_secret_fp
        // JSON fragment below.
        ElbeVia.initialize(app, bridgeConfig().apply { agentDiagnostics = true })
        waitFor("initialized") { ElbeVia.isInitialized }
        val fingerprint = "\"client_secret_fp\":\"f7e9e505c488c3ecf3c3db900167d8b07963802555a801e657fec8f41fefef55\""
        assertTrue(ShadowLog.getLogsForTag("ElbeVia-Agent").any { "session_start" in it.msg && fingerprint in it.msg })

        // single() also proves that exactly one config request and one auth request were made,
        // because it throws on zero or several records.
        assertEquals("app-token-1", server.records("config").single().json()["app_token"].asString)
        assertEquals("secret-1", server.records("auth").single().json()["client_secret"].asString)
        assertTrue(ElbeVia.isEnabled)
    }

    @Test
    fun blankAppTokenIsRejected() {
        // A token made only of a space counts as blank, so initialize is expected to stop before
        // any network call.
        ElbeVia.initialize(app, bridgeConfig(appToken = " "))
        // Two seconds of looper time give any queued work a chance to run before the test checks
        // that nothing happened.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertFalse(ElbeVia.isInitialized)
        // records() without a name covers every endpoint, so not even the config request was sent.
        assertTrue(server.records().isEmpty())
    }

    @Test
    fun startTrackingSendsClickAndFirstSession() {
        initializeAndStart()
        // The click and the session are separate requests, so the click is waited for on its own
        // after the session has arrived.
        waitFor("sdk click") { server.records("sdk_clicks").isNotEmpty() }

        val session = server.records("sessions").single().json()
        // The first session in this test reports a session_count of 1.
        assertEquals(1, session["session_count"].asInt)
    }

    @Test
    fun trackEventAndRevenueReachTheServer() {
        initializeAndStart()
        ElbeVia.trackEvent(WTEvent.defaultEvent("level_up", mapOf("level" to WTParam(3.0))))
        ElbeVia.trackEvent(WTEvent.revenueEvent("purchase", RevenueCurrency.valueOf("USD"), 4.99))
        // Both events are awaited together. Their order of arrival is not assumed, so each one is
        // picked out by event_name below.
        waitFor("two events") { server.records("events").size == 2 }

        val events = server.records("events").map { it.json()["event"].asJsonObject }
        val levelUp = events.single { it["event_name"].asString == "level_up" }
        // A delta of 0.0 asks for exact equality of the doubles read back from the JSON, here 3.0
        // and 4.99.
        assertEquals(3.0, levelUp["event_params"].asJsonObject["level"].asDouble, 0.0)
        val purchase = events.single { it["event_name"].asString == "purchase" }
        assertEquals("revenue", purchase["event_type"].asString)
        assertEquals("USD", purchase["currency"].asString)
        assertEquals(4.99, purchase["revenue"].asDouble, 0.0)
        // Every events request, not only one, must carry a Bearer token from the login made during
        // initialize.
        assertTrue(server.records("events").all { it.authorization?.startsWith("Bearer ") == true })
    }

    @Test
    fun invalidEventIsNotSent() {
        initializeAndStart()
        // A 51-character name is expected to be rejected locally. The valid event after it shows
        // that tracking still goes on.
        ElbeVia.trackEvent(WTEvent.defaultEvent("x".repeat(51)))
        ElbeVia.trackEvent(WTEvent.defaultEvent("valid"))
        waitFor("valid event") { server.records("events").isNotEmpty() }
        // One more second lets a wrongly accepted event arrive before the list is compared.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(listOf("valid"), server.records("events").map { it.json()["event"].asJsonObject["event_name"].asString })
    }

    @Test
    fun trackScreenReachesTheServer() {
        initializeAndStart()
        // Screen auto tracking is off in this config, so this manual call is the only screen, and
        // its screen_count is 1.
        ElbeVia.trackScreen(WTScreen("shop", WTScreenType.PAGE, "Shop", "manual"))
        waitFor("screen") { server.records("screens").isNotEmpty() }

        val screen = server.records("screens").single().json()["screen"].asJsonObject
        assertEquals("shop", screen["screen_name"].asString)
        assertEquals("Shop", screen["screen_display_name"].asString)
        assertEquals(1, screen["screen_count"].asInt)
    }

    @Test
    fun disabledSdkDoesNotStartTracking() {
        ElbeVia.initialize(app, bridgeConfig())
        waitFor("initialized") { ElbeVia.isInitialized }
        // setEnabled(false) comes after initialization and before startTracking, so the switch is
        // already off when tracking would begin.
        ElbeVia.setEnabled(false)
        ElbeVia.startTracking()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertFalse(ElbeVia.isEnabled)
        assertTrue(server.records("sessions").isEmpty())
        // Neither the session nor the click is sent, so the whole start is skipped and not just
        // one request.
        assertTrue(server.records("sdk_clicks").isEmpty())
    }

    @Test
    fun serverSwitchOnLiftsAnEarlierServerSwitchOff() {
        // server.set changes what the config endpoint answers. With sdk_enabled false, the SDK
        // stores the config but stays disabled.
        server.set("sdk_enabled", false)
        ElbeVia.initialize(app, bridgeConfig())
        waitFor("the switch-off stored") { SdkPreferenceStore.Companion.getInstance(app).getConfig() != null }
        assertFalse(ElbeVia.isEnabled)

        // Only the singletons are dropped. The stored switch-off stays in preferences, as on a
        // relaunch, and the next config answer with sdk_enabled true must override it.
        forgetInstances()
        server.set("sdk_enabled", true)
        ElbeVia.initialize(app, bridgeConfig())
        waitFor("the switch-on applied") { ElbeVia.isEnabled }
    }

    @Test
    fun stopTrackingHoldsBackLaterRequests() {
        initializeAndStart()
        ElbeVia.stopTracking()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // One second of idling lets stopTracking settle first. The event tracked afterwards is
        // then given two seconds and must still not be sent.
        ElbeVia.trackEvent(WTEvent.defaultEvent("after_stop"))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertTrue(server.records("events").isEmpty())
    }

    @Test
    fun adidAndReferrerAreRead() {
        // The package manager is told that the store app package is installed with a version code.
        // StoreApp.register and the system property then set the referrer that this store app
        // hands back.
        shadowOf(app.packageManager).installPackage(PackageInfo().also {
            it.packageName = StoreApp.BRIDAVIO
            it.longVersionCode = 1_700_300
        })
        StoreApp.register(app, StoreApp.BRIDAVIO)
        System.setProperty("store.referrer.${StoreApp.BRIDAVIO}", "utm_source=ad_1")
        try {
            ElbeVia.initialize(app, bridgeConfig())
            waitFor("initialized") { ElbeVia.isInitialized }
        } finally {
            // The property is cleared in finally, so a timed-out wait does not leave the referrer
            // set for later tests in the same JVM.
            System.clearProperty("store.referrer.${StoreApp.BRIDAVIO}")
        }

        // No Play services here, so no advertising id.
        assertNull(ElbeVia.getADID())
        // The referrer string comes back exactly as it was set.
        assertEquals("utm_source=ad_1", ElbeVia.getReferrer())
    }

    @Test
    fun pushTokenIsSentOnce() {
        initializeAndStart()
        ElbeVia.setFCMToken("push-token-1")
        waitFor("push token") { server.records("push_tokens").isNotEmpty() }
        ElbeVia.setFCMToken("push-token-1")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(1, server.records("push_tokens").size)
        assertEquals("push-token-1", server.records("push_tokens").single().json()["push_token"].asString)
    }

    @Test
    fun deepLinkWithClickIdIsMatched() {
        initializeAndStart()
        // The link carries wt_click_id, which leads the SDK to post a click_matches request
        // containing the full link.
        val link = "app://open?wt_click_id=click-1"
        ElbeVia.processDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        waitFor("click match") { server.records("click_matches").isNotEmpty() }

        assertEquals(link, server.records("click_matches").single().json()["deeplink"].asString)
        // The last deeplink is kept as the whole link string, query included.
        assertEquals(link, ElbeVia.getLastDeeplink())
    }

    /** The app comes back to the foreground after the given time in the background. */
    private fun returnAfter(inactiveMillis: Long) {
        val manager = AppLifecycleManager.factory.create(app)
        // The last start's activity check ends by marking the app active; it is over before the app leaves.
        waitFor("the activity check") { !manager.resumed }
        // Lifecycle events are handed to the manager directly through the companion's
        // onLifecycleEvent instead of moving a real activity.
        AppLifecycleManager.onLifecycleEvent(manager, ProcessLifecycleOwner.get(), Lifecycle.Event.ON_PAUSE)
        // The once-a-second active-time tick would overwrite the time set below; the session start relaunches it.
        runBlocking { manager.getTimerJob()?.cancelAndJoin() }
        manager.setTimerJob(null)
        // Backdating the last active time by inactiveMillis sets the gap that the following start
        // compares with the session and subsession intervals.
        SdkPreferenceStore.Companion.getInstance(app).setLastActiveTime(System.currentTimeMillis() - inactiveMillis)
        AppLifecycleManager.onLifecycleEvent(manager, ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
    }

    @Test
    fun longInactivityStartsNewSessionShortOneASubsession() {
        initializeAndStart()
        val store = SdkPreferenceStore.Companion.getInstance(app)
        // The first client session id is kept, to show later that it changes only with a new
        // session.
        val firstSessionId = store.getClientSessionId()

        // 400 s away: more than the 300 s subsession interval, less than the 1800 s session interval.
        returnAfter(400_000L)
        waitFor("subsession") { store.getSubSessionCount() == 2 }
        // A subsession raises the stored subsession count to 2 and sends no new sessions request.
        assertEquals(1, server.records("sessions").size)

        // 2,000,000 ms is 2000 s, which is over the 1800 s session interval, so this return starts
        // session 2.
        returnAfter(2_000_000L)
        waitFor("second session") { server.records("sessions").size == 2 }
        val session = server.records("sessions")[1].json()
        assertEquals(2, session["session_count"].asInt)
        // The new session resets the subsession count to 1 and takes a new client session id,
        // which the sessions request reports as next_cs_id.
        assertEquals(1, store.getSubSessionCount())
        assertTrue(store.getClientSessionId() != firstSessionId)
        assertEquals(store.getClientSessionId(), session["next_cs_id"].asString)
    }

    @Test
    fun heartbeatWorkIsScheduledWithWorkManager() {
        // The executor runs each task on the calling thread, so WorkManager's own work runs inline
        // without a background pool.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        initializeAndStart()
        val workManager = WorkManager.getInstance(app)
        // The unique work named WTHeartbeatWorker is polled until the SDK has enqueued it. The
        // first heartbeat is then awaited on the server.
        waitFor("heartbeat work") { workManager.getWorkInfosForUniqueWork("WTHeartbeatWorker").get().isNotEmpty() }
        waitFor("heartbeat") { server.records("heartbeats").isNotEmpty() }

        val work = workManager.getWorkInfosForUniqueWork("WTHeartbeatWorker").get()
        // There is exactly one work entry, in state ENQUEUED, and the heartbeat it produced
        // reports the trigger "scheduler".
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertEquals("scheduler", server.records("heartbeats").first().json()["trigger"].asString)
    }
}
