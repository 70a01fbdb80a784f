/*
 * Calls the AppMetrica extension's functions through the test ExtensionRuntime, as AIR code would,
 * and checks both the returned value and the status events the extension prints to out. Before
 * each test the recorded activation key is cleared and a fresh AIRAppEntry activity and runtime
 * are built. call() idles the main looper after each call, so any work the call posted has run
 * before its output is read. Most tests activate first and then expect true with nothing printed.
 * The rest feed bad or early input and expect false plus an error event naming the operation, or
 * call the SDK answer handlers directly and check the events they print.
 */
package com.zenvelor.ext.appmetrica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import ext.appmetrica.AppMetricaContext;
import ext.appmetrica.DeferredDeeplinkHandler;
import ext.appmetrica.StartupParamsHandler;

import io.appmetrica.analytics.DeferredDeeplinkListener;
import io.appmetrica.analytics.StartupParamsCallback;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The AppMetrica extension over the served AppMetrica SDK 7.6.0. */
@RunWith(RobolectricTestRunner.class)
public class AppMetricaExtensionTest {
    /**
     * The key passed to activate; activateRecordsTheFirstKeyOnly compares activatedApiKey() with
     * it.
     */
    private static final String KEY = "3a8f4b2c-1d5e-4f60-9a7b-8c9d0e1f2a3b";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ExtensionRuntime runtime;

    @Before
    public void start() {
        // The activated key is static and outlives the runtime, so it is cleared here to keep one
        // test's activation out of the next.
        AppMetricaExtension.markActivated(null);
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, new PrintStream(out, true));
    }

    private Object call(String function, Object... args) throws Exception {
        // Arguments are sent as a JSONArray, so a call with no arguments sends an empty array.
        FREObject result = runtime.call(AppMetricaExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        shadowOf(Looper.getMainLooper()).idle();
        // A null FREObject means the function returned nothing, and it is mapped to null here.
        return result == null ? null : result.value();
    }

    private void activate() throws Exception {
        assertEquals(true, call("activate", KEY));
        // Activation output is discarded, so each test sees only what its own calls print; an
        // empty out then means no event was sent.
        out.reset();
    }

    @Test
    public void getLibraryVersionNamesTheServedSdk() throws Exception {
        assertEquals("7.6.0", call("getLibraryVersion"));
    }

    @Test
    public void activateRecordsTheFirstKeyOnly() throws Exception {
        assertEquals(true, call("activate", KEY));
        // A second activate with a different key still returns true, but the first key stays
        // recorded and no error event is sent.
        assertEquals(true, call("activate", "0f0e0d0c-0b0a-0908-0706-050403020100"));

        assertEquals(KEY, AppMetricaExtension.activatedApiKey());
        assertFalse(out.toString(), out.toString().contains("event error"));
    }

    @Test
    public void setDataSendingEnabledReachesTheSdk() throws Exception {
        activate();
        assertEquals(true, call("setDataSendingEnabled", false));
        assertEquals("", out.toString());
    }

    @Test
    public void setAdvertisingIdentifiersTrackingEnabledReachesTheSdk() throws Exception {
        activate();
        assertEquals(true, call("setAdvertisingIdentifiersTrackingEnabled", true));
        assertEquals("", out.toString());
    }

    @Test
    public void reportAppOpenReachesTheSdk() throws Exception {
        activate();
        assertEquals(true, call("reportAppOpen", "mt://open?from=push"));
        assertEquals("", out.toString());
    }

    @Test
    public void reportRevenueHandsAValidPurchaseToTheSdk() throws Exception {
        activate();
        assertEquals(true, call("reportRevenue",
                "{\"priceMicros\":1990000,\"currency\":\" usd\",\"productId\":\"gold\",\"quantity\":2,\"orderId\":\"o-1\",\"payload\":{\"src\":\"shop\"}}"));
        assertEquals("", out.toString());
    }

    @Test
    public void requestDeferredDeeplinkIsIssued() throws Exception {
        activate();
        assertEquals(true, call("requestDeferredDeeplink", "d-1"));
        assertEquals("", out.toString());
    }

    @Test
    public void requestStartupParamsIsIssued() throws Exception {
        activate();
        assertEquals(true, call("requestStartupParams", "s-1"));
        assertEquals("", out.toString());
    }

    @Test
    public void sendEventsBufferReachesTheSdk() throws Exception {
        activate();
        assertEquals(true, call("sendEventsBuffer"));
        assertEquals("", out.toString());
    }

    @Test
    public void callsBeforeActivateFailWithAnErrorEvent() throws Exception {
        // Each function gets "x", but the not-activated error is reported for all of them,
        // including setDataSendingEnabled, which rejects "x" once activated.
        for (String function : new String[] {"setDataSendingEnabled", "reportAppOpen", "reportRevenue", "requestStartupParams"}) {
            out.reset();
            assertEquals(false, call(function, "x"));
            assertTrue(out.toString(), out.toString().contains("\"code\":\"IllegalStateException\",\"message\":\"AppMetrica has not been activated.\",\"operation\":\"" + function + "\""));
        }
    }

    @Test
    public void activateWithoutAKeyFailsAndStaysUnactivated() throws Exception {
        // With no arguments apiKey is missing, so activate returns false and no key is recorded.
        assertEquals(false, call("activate"));

        assertNull(AppMetricaExtension.activatedApiKey());
        assertTrue(out.toString(), out.toString().contains("\"message\":\"Missing argument: apiKey\",\"operation\":\"activate\""));
    }

    @Test
    public void reportRevenueRejectsBadPurchases() throws Exception {
        activate();
        // Each entry breaks one rule, in this order: fractional priceMicros, zero price,
        // two-letter currency, the three-letter code ZZZ, blank productId, zero quantity, missing
        // orderId, and text that is not JSON.
        String[] bad = {
                "{\"priceMicros\":1.5,\"currency\":\"USD\",\"productId\":\"gold\",\"orderId\":\"o-1\"}",
                "{\"priceMicros\":0,\"currency\":\"USD\",\"productId\":\"gold\",\"orderId\":\"o-1\"}",
                "{\"priceMicros\":100,\"currency\":\"US\",\"productId\":\"gold\",\"orderId\":\"o-1\"}",
                "{\"priceMicros\":100,\"currency\":\"ZZZ\",\"productId\":\"gold\",\"orderId\":\"o-1\"}",
                "{\"priceMicros\":100,\"currency\":\"USD\",\"productId\":\"  \",\"orderId\":\"o-1\"}",
                "{\"priceMicros\":100,\"currency\":\"USD\",\"productId\":\"gold\",\"quantity\":0,\"orderId\":\"o-1\"}",
                "{\"priceMicros\":100,\"currency\":\"USD\",\"productId\":\"gold\"}",
                "not json",
        };
        for (String revenue : bad) {
            out.reset();
            // The revenue string is the assertion message, so a failure names the input that was
            // let through.
            assertEquals(revenue, false, call("reportRevenue", revenue));
            assertTrue(revenue + " " + out, out.toString().contains("\"operation\":\"reportRevenue\""));
        }
    }

    @Test
    public void setDataSendingEnabledNeedsABoolean() throws Exception {
        activate();
        // A string where a boolean is needed is rejected even after activation.
        assertEquals(false, call("setDataSendingEnabled", "yes"));
        assertTrue(out.toString(), out.toString().contains("\"operation\":\"setDataSendingEnabled\""));
    }

    @Test
    public void sdkAnswersBecomeStatusEventsWithTheRequestId() throws Exception {
        // The handlers are built on the runtime's own context and called directly with the answers
        // the SDK would deliver, so each one prints an event without any network.
        AppMetricaContext context = (AppMetricaContext) runtime.context(AppMetricaExtension.class.getName());

        // A NETWORK failure becomes a failed startupParams event that carries request id s-1 and a
        // partial result in which every field is null.
        new StartupParamsHandler(context, "s-1").onRequestError(StartupParamsCallback.Reason.NETWORK, null);
        // A null request id is written as the empty string in the event.
        new DeferredDeeplinkHandler(context, null).onError(DeferredDeeplinkListener.Error.NO_REFERRER, null);
        new DeferredDeeplinkHandler(context, "d-2").onDeeplinkLoaded("mt://level/3");

        // Each handler call prints exactly one event line, so three calls must give three lines.
        String[] events = out.toString().trim().split("\n");
        assertEquals(out.toString(), 3, events.length);
        assertTrue(events[0], events[0].startsWith("event startupParams {\"schemaVersion\":1,\"requestId\":\"s-1\",\"success\":false,\"data\":null,"
                + "\"error\":{\"code\":\"NETWORK\",\"message\":\"Unable to obtain AppMetrica startup parameters.\","
                + "\"partialResult\":{\"uuid\":null,\"deviceId\":null,\"deviceIdHash\":null}}}"));
        assertTrue(events[1], events[1].startsWith("event deferredDeeplink {\"schemaVersion\":1,\"requestId\":\"\",\"success\":false,\"data\":null,"
                + "\"error\":{\"code\":\"NO_REFERRER\","));
        assertTrue(events[1], events[1].contains("\"referrer\":null}"));
        assertEquals("event deferredDeeplink {\"schemaVersion\":1,\"requestId\":\"d-2\",\"success\":true,"
                + "\"data\":{\"deeplink\":\"mt:\\/\\/level\\/3\"},\"error\":null}", events[2]);
    }
}
