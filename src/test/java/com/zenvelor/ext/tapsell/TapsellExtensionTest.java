/*
 * Integration tests of the ad mediation extension against a local mediation server and a local
 * billboard server. Because the SDK keeps state for the whole process, the servers, their
 * waterfalls and the ad properties file are created only by the first @Before, and every later
 * test reuses them through static fields. Every @Before points the SDK's stored configuration at
 * those servers, reports a validated Wi-Fi network, cancels leftover WorkManager work and builds a
 * fresh activity and runtime. Tests move simulated time forward with air.AirStart.advance and poll
 * the runtime output for "event <code> <json>" lines, since loads, shows and reports finish
 * asynchronously.
 */
package com.zenvelor.ext.tapsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import app.billboard2.AppComponents;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport;
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;

import app.core.CoreComponent;
import app.core2.ComponentRegistry2;
import privacy.ConsentPolicy;
import privacy.PrivacyDefaults;
import requests.RequestManager;
import server.BillboardServer;
import server.MediationServer;

/**
 * The mediation SDK keeps its state for the whole process, so the tests share one mediation server
 * stand-in and one SDK start; each test makes its own calls through a fresh extension context.
 */
@RunWith(RobolectricTestRunner.class)
public class TapsellExtensionTest {
    private static MediationServer server;
    /**
     * Properties file the SDK reads through the ir.tapsell.sdk.ads system property.
     */
    private static File ads;
    private static BillboardServer billboard;
    /**
     * Never reset, so it holds the billboard server's logged requests from every test run so far.
     */
    private static final ByteArrayOutputStream billboardRequests = new ByteArrayOutputStream();
    /**
     * Never reset either; the report test filters its lines by a fresh adId.
     */
    private static final ByteArrayOutputStream mediationRequests = new ByteArrayOutputStream();

    /**
     * Per instance, so each test sees only the events its own runtime printed.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ExtensionRuntime runtime;

    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The null check makes this block run only in the first test of the process.
        if (server == null) {
            server = new MediationServer(new PrintStream(mediationRequests, true));
            // A chunk count of 1 is what the report test later checks: each report POST carries
            // one report.
            server.load(JsonParser.parseString("{\"config\":{\"mediationReportRequestChunkCount\":1}}").getAsJsonObject());
            server.addAdNetwork("Legacy", "legacy-app-key", null, 10000);
            // zone-r and zone-i each get a one-entry waterfall on the "Legacy" network.
            server.addWaterfall("zone-r", waterfall("REWARDED", "legacy-zone-r"));
            server.addWaterfall("zone-i", waterfall("INTERSTITIAL", "legacy-zone-i"));
            ads = File.createTempFile("tapsell-sdk-ads", ".properties");
            ads.deleteOnExit();
            // The tests expect zone-r, whose network zone is listed true, to load, and zone-i,
            // listed false, to fail.
            Files.writeString(ads.toPath(), "legacy-zone-r=true\nlegacy-zone-i=false\n");
            billboard = new BillboardServer(new PrintStream(billboardRequests, true));
            // Read from example-billboard.json in the working directory.
            billboard.load(JsonParser.parseString(Files.readString(new File("example-billboard.json").toPath())).getAsJsonObject());
            server.addAdNetwork("Tapsell", "billboard-app-key", null, 10000);
            // Swapping "Legacy" for "Tapsell" in the serialized template moves the single
            // waterfall entry onto the billboard-backed network, while the network zone stays
            // billboard-zone-r.
            server.addWaterfall("zone-b", JsonParser.parseString(waterfall("REWARDED", "billboard-zone-r").toString()
                    .replace("Legacy", "Tapsell")).getAsJsonObject());
            server.addWaterfall("zone-bi", JsonParser.parseString(waterfall("INTERSTITIAL", "billboard-zone-i").toString()
                    .replace("Legacy", "Tapsell")).getAsJsonObject());
        }
        // Set before every test so the SDK always finds the ads file.
        System.setProperty("ir.tapsell.sdk.ads", ads.getPath());
        // commit() writes synchronously, so both base URLs are stored before the activity below
        // starts the extension.
        app.getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE).edit()
                .putString("sdk-config", "{\"apiBaseUrl\":\"" + server.baseUrl() + "\"}").commit();
        app.getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE).edit()
                .putString("billboard-config", "{\"serveApiBaseUrl\":\"" + billboard.baseUrl() + "\",\"eventApiBaseUrl\":\""
                        + billboard.baseUrl() + "\"}").commit();
        // Reports an active Wi-Fi network with internet access and validation, so the SDK sees a
        // connection.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Gives the application a process name equal to its package name.
        app.getApplicationInfo().processName = app.getPackageName();
        // WorkManager is set up through the androidx startup provider only once per process, since
        // it stays initialized after that.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.melrivo.mt.androidx-startup");
        }
        // WorkManager outlives a test: an earlier test's run still in flight would keep this one's runs of its task from starting.
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        // A new activity and runtime per test keep each test's output separate, even though the
        // SDK behind them is shared.
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, new PrintStream(output, true));
    }

    /**
     * Every entry uses the "Legacy" network with a gap time of 1000 and a timeout of 10000, and
     * repeats the ad type as jsonType in both the entry and its options.
     */
    private static com.google.gson.JsonObject waterfall(String type, String networkZone) {
        return JsonParser.parseString("{\"adType\":\"" + type + "\",\"waterfallId\":\"wf-" + networkZone + "\",\"waterfall\":[{\"jsonType\":\""
                + type + "\",\"adNetwork\":\"Legacy\",\"zoneId\":\"" + networkZone + "\",\"gapTime\":1000,\"timeout\":10000,"
                + "\"options\":{\"jsonType\":\"" + type + "\"}}]}").getAsJsonObject();
    }

    /**
     * Does not move time; callers advance or poll for what the call sets off.
     */
    private Object call(String function, Object... args) throws Exception {
        FREObject result = runtime.call(TapsellExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        return result == null ? null : result.value();
    }

    /** The payload of the first status event with this code, letting time pass until it comes. */
    private JSONObject awaitEvent(String code) throws Exception {
        // At most 300 checks, with 100 ms of simulated time between them, so about 30 s of
        // simulated time passes before the AssertionError shows the whole output.
        for (int i = 0; i < 300; i++) {
            JSONObject event = event(code);
            if (event != null) {
                return event;
            }
            air.AirStart.advance(100);
        }
        throw new AssertionError("no " + code + " event; got: " + output);
    }

    private JSONObject event(String code) throws Exception {
        // Returns the first matching line, so an older event with the same code wins unless the
        // output was reset first.
        for (String line : output.toString().split("\n")) {
            if (line.startsWith("event " + code + " ")) {
                // What follows "event <code> " is parsed as the JSON payload.
                return new JSONObject(line.substring(("event " + code + " ").length()));
            }
        }
        return null;
    }

    /**
     * Most tests start from an initialized SDK; this waits until the initialized event is printed.
     */
    private void initialize() throws Exception {
        assertEquals(true, call("initialize"));
        awaitEvent("initialized");
    }

    @Test
    public void initializeSendsInitializedOnceTheAdNetworksAreKnown() throws Exception {
        assertEquals(true, call("initialize"));

        JSONObject initialized = awaitEvent("initialized");
        assertTrue(initialized.getBoolean("success"));
        // A successful start reports error as JSON null rather than leaving the key out.
        assertEquals(JSONObject.NULL, initialized.get("error"));
    }

    @Test
    public void initializeStoresTheUserIdTheServerIssues() throws Exception {
        initialize();

        // The user id lives in the request manager's user info store, looked up through the
        // component registry.
        RequestManager.UserInfoStore users = ComponentRegistry2.requireInstance(CoreComponent.class).provideRequestManager().userInfoStore;
        // Polls for up to 100 steps of 100 ms until the server-issued id has been stored.
        for (int i = 0; i < 100 && users.getUserId().isEmpty(); i++) {
            air.AirStart.advance(100);
        }
        assertFalse(users.getUserId().isEmpty());
    }

    @Test
    public void aSecondInitializeSaysItWasAlreadyInitialized() throws Exception {
        initialize();
        // Clearing the first initialized event lets event() find the second call's event.
        output.reset();

        assertEquals(true, call("initialize"));
        air.AirStart.advance(0);
        // The repeated call still returns true, and its event carries data.alreadyInitialized
        // true.
        assertTrue(event("initialized").getJSONObject("data").getBoolean("alreadyInitialized"));
    }

    @Test
    public void setUserConsentAppliesTheConsentToLaterRequests() throws Exception {
        initialize();

        assertEquals(true, call("setUserConsent", false));
        // The consent change is applied asynchronously, so the global policy is polled until it
        // turns DENIED.
        for (int i = 0; i < 100 && PrivacyDefaults.consentPolicy != ConsentPolicy.DENIED; i++) {
            air.AirStart.advance(100);
        }
        assertEquals(ConsentPolicy.DENIED, PrivacyDefaults.consentPolicy);
        assertFalse(PrivacyDefaults.consentGiven);
    }

    @Test
    public void setUserConsentWithoutAValueIsAnError() throws Exception {
        // With no value given, the call returns false and prints an error event at once, so no
        // time needs to pass before it is checked.
        assertEquals(false, call("setUserConsent"));

        JSONObject error = event("error");
        assertEquals("IllegalArgumentException", error.getJSONObject("error").getString("code"));
        // The error names the exception type as its code and the extension function as its
        // operation.
        assertEquals("setUserConsent", error.getJSONObject("error").getString("operation"));
    }

    @Test
    public void requestRewardedAdLoadsAnAdFromTheZonesWaterfall() throws Exception {
        initialize();

        // Arguments are the zone and a caller-chosen request id, which comes back in the ad's
        // events.
        assertEquals(true, call("requestRewardedAd", "zone-r", "req-r"));

        JSONObject loaded = awaitEvent("adLoaded");
        assertEquals("req-r", loaded.getString("requestId"));
        assertEquals("rewarded", loaded.getJSONObject("data").getString("format"));
        assertEquals("zone-r", loaded.getJSONObject("data").getString("zoneId"));
        // The adId in this event is what show functions take later.
        assertFalse(loaded.getJSONObject("data").getString("adId").isEmpty());
    }

    @Test
    public void requestInterstitialAdFailsWhenNoNetworkFillsTheZone() throws Exception {
        initialize();

        assertEquals(true, call("requestInterstitialAd", "zone-i", "req-i"));

        JSONObject failed = awaitEvent("adLoadFailed");
        assertEquals("req-i", failed.getString("requestId"));
        assertEquals("AD_LOAD_FAILED", failed.getJSONObject("error").getString("code"));
        // The failure message names the network zone that did not fill, legacy-zone-i.
        assertTrue(failed.getJSONObject("error").getString("message").contains("legacy-zone-i"));
        assertNull(event("adLoaded"));
    }

    @Test
    public void requestRewardedAdLoadsABillboardAdFromTheBillboardServer() throws Exception {
        initialize();

        assertEquals(true, call("requestRewardedAd", "zone-b", "req-b"));

        JSONObject loaded = awaitEvent("adLoaded");
        assertEquals("req-b", loaded.getString("requestId"));
        assertEquals("zone-b", loaded.getJSONObject("data").getString("zoneId"));
        // The billboard request carries the network zone from zone-b's waterfall, not the
        // mediation zone id.
        assertTrue(billboardRequests.toString().contains("\"zoneId\":\"billboard-zone-r\""));
    }

    @Test
    public void requestRewardedAdFailsOnceTheWaterfallOfAnUnknownZoneIsGivenUp() throws Exception {
        initialize();

        assertEquals(true, call("requestRewardedAd", "zone-x", "req-x"));
        // One second in, the first attempt has failed but no failure event should have been
        // printed yet.
        air.AirStart.advance(1000);
        assertNull(event("adLoadFailed"));
        // The waterfall task's second and last attempt comes after its 30 s backoff.
        air.AirStart.advance(30000);

        JSONObject failed = awaitEvent("adLoadFailed");
        assertEquals("req-x", failed.getString("requestId"));
        assertEquals("AD_LOAD_FAILED", failed.getJSONObject("error").getString("code"));
        // The failure names the unknown mediation zone.
        assertTrue(failed.getJSONObject("error").getString("message").contains("zone-x"));
    }

    @Test
    public void showRewardedAdShowsTheLoadedAdUntilItIsClosed() throws Exception {
        // Shown under request id req-s, which the impression and close events below must carry.
        String adId = showLoadedAd("Rewarded", "zone-r");

        JSONObject impression = awaitEvent("adImpression");
        assertEquals("req-s", impression.getString("requestId"));
        assertEquals(adId, impression.getJSONObject("data").getString("adId"));
        JSONObject closed = awaitEvent("adClosed");
        assertEquals("req-s", closed.getString("requestId"));
        assertEquals("COMPLETED", closed.getJSONObject("data").getString("completionState"));
        // A completed show prints no adShowFailed event.
        assertNull(event("adShowFailed"));
    }

    @Test
    public void aShownAdsReportsReachTheServerInRequestsOfTheServedChunkSize() throws Exception {
        String adId = showLoadedAd("Rewarded", "zone-r");

        awaitEvent("adImpression");
        JsonObject report = null;
        // The report is polled for until one arrives whose requestId equals the adId and whose
        // state is INITIAL.
        for (int i = 0; i < 100 && report == null; i++) {
            air.AirStart.advance(100);
            report = server.reports().stream().map(JsonElement::getAsJsonObject)
                    .filter(r -> adId.equals(r.get("requestId").getAsString()) && "INITIAL".equals(r.get("state").getAsString()))
                    .findFirst().orElse(null);
        }
        // Each report goes in a request of its own, so they may reach the server in any order.
        assertEquals("IMPRESSION", report.get("type").getAsString());
        assertEquals("zone-r", report.get("zoneId").getAsString());
        // The served mediationReportRequestChunkCount 1: the closed ad's reports go out one a request.
        awaitEvent("adClosed");
        // Gives the closed ad's remaining reports time to be sent.
        air.AirStart.advance(3000);
        // Only POSTs to "/" that mention this test's adId are counted, since the static log also
        // holds requests from earlier tests.
        List<String> posts = Arrays.stream(mediationRequests.toString().split("\n"))
                .filter(line -> line.startsWith("server POST / [") && line.contains(adId)).collect(Collectors.toList());
        // Three report POSTs are expected for this ad, and each body is a JSON array holding
        // exactly one report.
        assertEquals(posts.toString(), 3, posts.size());
        for (String post : posts) {
            assertEquals(1, JsonParser.parseString(post.substring("server POST / ".length())).getAsJsonArray().size());
        }
    }

    @Test
    public void showRewardedAdShowsTheBillboardAdsPagesWithTheirMediaThenClosesIt() throws Exception {
        String adId = showLoadedAd("Rewarded", "zone-b");

        assertEquals(adId, awaitEvent("adImpression").getJSONObject("data").getString("adId"));
        assertEquals("COMPLETED", awaitEvent("adClosed").getJSONObject("data").getString("completionState"));
        assertNull(event("adShowFailed"));
        String requests = billboardRequests.toString();
        // The ad's pages load their video and image media from the billboard server.
        assertTrue(requests.contains("server GET /example-media/video.mp4"));
        assertTrue(requests.contains("server GET /example-media/image.png"));
        assertTrue(requests.contains("\"type\":\"IMPRESSION\""));
        // Besides the IMPRESSION event, the billboard's impression callback URL is fetched.
        assertTrue(requests.contains("server GET /callback/rewarded/impression"));
    }

    @Test
    public void backDuringAShownBillboardAdRunsItsBackElementsAction() throws Exception {
        showLoadedAd("Interstitial", "zone-bi");
        awaitEvent("adImpression");

        // Sends a back press to the activity on top, with AirStart.advance for moving time.
        runtime.run(List.of("back"), air.AirStart::advance, air.StartedActivities::top);
        air.AirStart.advance(1000);

        // The back element's action counts as a click and closes the ad.
        assertEquals("req-s", awaitEvent("adClicked").getString("requestId"));
        assertNotNull(event("adClosed"));
        // The click event with elementTag back may reach the server later than the events, so it
        // is polled for.
        for (int i = 0; i < 100 && !billboardRequests.toString().contains("\"elementTag\":\"back\""); i++) {
            air.AirStart.advance(100);
        }
        assertTrue(billboardRequests.toString().contains("\"type\":\"CLICK\""));
        assertTrue(billboardRequests.toString().contains("\"elementTag\":\"back\""));
    }

    /** Initializes, loads an ad of the format (Rewarded or Interstitial) in the zone and shows it as "req-s"; gives its adId. */
    private String showLoadedAd(String format, String zone) throws Exception {
        // The load uses request id req-r and the show req-s; format is pasted into the function
        // names, so it must be capitalised as "Rewarded" or "Interstitial".
        initialize();
        assertEquals(true, call("request" + format + "Ad", zone, "req-r"));
        String adId = awaitEvent("adLoaded").getJSONObject("data").getString("adId");
        assertEquals(true, call("show" + format + "Ad", adId, "req-s"));
        return adId;
    }

    /** Runs a billboard callback's task as WorkManager does for the attempt of this index. */
    private static ListenableWorker.Result callBack(Data input, int attempt) throws Exception {
        // WorkerParameters are built from the live WorkManager's executors and factory, with a
        // random id, no tags and generation 0.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, List.of(), new WorkerParameters.RuntimeExtras(),
                attempt, 0, workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(), null, null);
        // get() blocks until the task reports a result.
        return new CallbackCallerTask(RuntimeEnvironment.getApplication(), parameters).startWork().get();
    }

    @Test
    public void aBillboardCallbackThatFailsIsRetriedUntilItsTriesRunOutThenReportedAsFailed() throws Exception {
        initialize();
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves a port on which
        // nothing listens, so the callback request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The callback input has the ad id, tag and URL, asks for a report on failure and allows
        // two attempts in all.
        Data input = new Data.Builder().putString("input-data-ad-id", "ad-c").putString("input-data-tag", "click")
                .putString("input-data-url", "http://localhost:" + closedPort + "/click")
                .putBoolean("input-data-failure-report", true).putInt("%max_attempts", 2).build();
        // The reporter's list of pending reports, checked between attempts.
        List<UrlCallbackReport> reports = ComponentRegistry2.requireInstance(AppComponents.class).callbackReporter.get().pendingReports;

        // Attempt 0 is below the limit, so it asks for a retry and records no report for ad-c.
        assertEquals(ListenableWorker.Result.retry(), callBack(input, 0));
        assertTrue(reports.stream().noneMatch(report -> report.adId.equals("ad-c")));
        // Attempt 1 is the last of the two allowed, so it gives up and adds a failed report with
        // tag click for ad-c.
        assertEquals(ListenableWorker.Result.failure(), callBack(input, 1));
        assertTrue(reports.stream().anyMatch(report -> report.adId.equals("ad-c") && report.tag.equals("click") && !report.success));
    }

    @Test
    public void showingAnAdThatWasNeverLoadedDoesNothing() throws Exception {
        // An unknown adId makes the call return null rather than true or false.
        assertNull(call("showRewardedAd", "no-such-ad", "req-s"));
        air.AirStart.advance(0);
        assertNull(event("adShowFailed"));
        // Neither a show failure nor an error event is printed.
        assertNull(event("error"));
    }
}
