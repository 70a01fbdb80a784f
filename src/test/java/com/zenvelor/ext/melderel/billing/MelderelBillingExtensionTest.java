/*
 * Drives the billing extension through the extension runtime under Robolectric against a fake
 * store app, and checks the event codes and JSON payloads it reports through the context listener.
 * start attaches a listener that appends each (code, payload) pair to events. event then polls
 * that list while idling the main looper and takes the first match, so each test reads results in
 * the order it asserts them. Purchases are signed with a shared RSA key pair, and the tests check
 * that only the key given to startConnection is accepted. Payment flows are played by building
 * PaymentActivity from the started intent and feeding it an activity result.
 */
package com.zenvelor.ext.melderel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import air.AirStart;
import air.StartedActivities;

import app.billing2.BillingContext;
import app.billing2.PaymentActivity;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import storeapp.StoreBillingService;

@RunWith(RobolectricTestRunner.class)
public class MelderelBillingExtensionTest {
    /**
     * Static and generated only while null, so one pair of keys serves every test in the class.
     * keys is the app key passed to startConnection, and otherKeys signs purchases that must be
     * refused.
     */
    private static KeyPair keys;
    private static KeyPair otherKeys;

    private AIRAppEntry activity;
    private ExtensionRuntime runtime;
    private BillingContext context;
    /**
     * Listener output in arrival order, as {code, payload JSON}. event removes each entry it
     * matches, so a second lookup for the same code finds the next one.
     */
    private final List<String[]> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
            otherKeys = generator.generateKeyPair();
        }
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, System.out);
        FREContext freContext = runtime.context(MelderelBillingExtension.class.getName());
        // The listener's second argument carries the JSON payload that event later parses.
        freContext.attach(activity, (code, level) -> events.add(new String[] {code, level}));
        // Kept so stop can dispose it and the logging test can reach the current connection's
        // client.
        context = (BillingContext) freContext;
    }

    @After
    public void stop() {
        // Idling after dispose lets any teardown work posted to the main looper run before the
        // next test builds a new activity.
        context.dispose();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object call(String function, Object... args) throws Exception {
        // Arguments become positional JSON array entries, and a function with no result yields
        // null.
        FREObject result = runtime.call(MelderelBillingExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        return result == null ? null : result.value();
    }

    private static String publicKey(KeyPair pair) {
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    private static String sign(PrivateKey key, String data) throws Exception {
        // SHA1withRSA over the UTF-8 bytes, Base64-encoded; this is the form the tests pass to
        // recordPurchase and as INAPP_DATA_SIGNATURE.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key);
        signer.update(data.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    private static String purchaseJson(String productId, String token) {
        // The token also forms the orderId, so token-1 gives order-token-1; the time, state and
        // payload are fixed.
        return "{\"orderId\":\"order-" + token + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"developerPayload\":\"payload-1\",\"purchaseToken\":\"" + token + "\"}";
    }

    /** The next event with this code not taken yet, waiting for background work for up to 5 s. */
    private JSONObject event(String code) throws Exception {
        // Each round first idles the main looper so posted callbacks can add events, then scans
        // from the oldest entry and removes only the first match.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < events.size(); j++) {
                if (events.get(j)[0].equals(code)) {
                    return new JSONObject(events.remove(j)[1]);
                }
            }
            Thread.sleep(10);
        }
        // fail throws, so the return below is never reached; the message lists the codes still
        // queued, which shows what arrived instead.
        fail("no " + code + " event; seen " + codes());
        return null;
    }

    private List<String> codes() {
        // Idles first so events posted to the main looper are counted; unlike event, it removes
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> codes = new ArrayList<>();
        for (String[] e : events) {
            codes.add(e[0]);
        }
        return codes;
    }

    private StoreBillingService connect(String tag) throws Exception {
        // The store app must exist before startConnection. Waiting here consumes the
        // BILLING_READY, so later lookups only see newer events.
        StoreBillingService store = AirStart.addStoreApp();
        assertEquals(true, call("startConnection", publicKey(keys), tag));
        assertEquals("connected", event("BILLING_READY").getString("state"));
        return store;
    }

    /** Creates the payment activity the purchase started; the store's payment screen is then open. */
    private ActivityController<PaymentActivity> openPaymentActivity() {
        // The first started intent is the one for PaymentActivity. Creating that activity starts
        // the store's PaymentScreen, which is then the next started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).create();
        // Creating the activity must have issued an intent-sender request, and finishPayment needs
        // its request code.
        assertNotNull(shadowOf(controller.get()).getLastIntentSenderRequest());
        assertEquals(StoreBillingService.PaymentScreen.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        return controller;
    }

    private void finishPayment(ActivityController<PaymentActivity> controller, int resultCode, Intent data) {
        // The result is delivered under the request code of the last intent-sender request, then
        // the activity is destroyed.
        shadowOf(controller.get()).callOnActivityResult(
                shadowOf(controller.get()).getLastIntentSenderRequest().requestCode, resultCode, data);
        controller.destroy();
    }

    @Test
    public void startConnectionConnectsToTheStoreAppAndIsReadyFollows() throws Exception {
        // Before any startConnection the extension reports not ready.
        assertEquals(false, call("isReady"));
        AirStart.addStoreApp();

        assertEquals(true, call("startConnection", publicKey(keys), "main"));
        JSONObject ready = event("BILLING_READY");
        assertEquals("main", ready.getString("connectionTag"));
        assertTrue(ready.getBoolean("success"));
        assertEquals(true, call("isReady"));
    }

    @Test
    public void startConnectionFailsWithoutTheStoreAppOrAUsableKey() throws Exception {
        // startConnection returns true even with no store app; the failure arrives later as an
        // unsuccessful BILLING_READY.
        assertEquals(true, call("startConnection", publicKey(keys), "main"));
        JSONObject failed = event("BILLING_READY");
        assertFalse(failed.getBoolean("success"));
        assertEquals("Melderel or its public key is unavailable", failed.getString("message"));

        AirStart.addStoreApp();
        // This literal key string gets its own message, separate from the missing-key case.
        call("startConnection", "YOUR_PUBLIC_KEY", "main");
        assertEquals("Invalid runtime public key", event("BILLING_READY").getString("message"));

        // An empty key first emits a BILLING_DEBUG warning, then fails the same way as a missing
        // store app, and isReady stays false.
        call("startConnection", "", "main");
        assertEquals("No public key metadata found. Signature verification may fail.", event("BILLING_DEBUG").getString("message"));
        failed = event("BILLING_READY");
        assertFalse(failed.getBoolean("success"));
        assertEquals("Melderel or its public key is unavailable", failed.getString("message"));
        assertEquals(false, call("isReady"));
    }

    @Test
    public void startConnectionKeepsALiveSessionAndRestartConnectionReplacesIt() throws Exception {
        connect("main");

        // While a session is live, startConnection still returns true but re-reports the existing
        // session's main tag and does not disconnect.
        assertEquals(true, call("startConnection", publicKey(keys), "other"));
        assertEquals("main", event("BILLING_READY").getString("connectionTag"));
        assertFalse(codes().contains("BILLING_DISCONNECTED"));

        // restartConnection closes the old session first, so its BILLING_DISCONNECTED with the old
        // tag comes before the new BILLING_READY.
        assertEquals(true, call("restartConnection", publicKey(keys), "second"));
        JSONObject closed = event("BILLING_DISCONNECTED");
        assertEquals("main", closed.getString("connectionTag"));
        assertEquals("Connection replaced", closed.getString("message"));
        assertEquals("second", event("BILLING_READY").getString("connectionTag"));
        assertEquals(true, call("isReady"));
    }

    @Test
    public void endConnectionDisconnectsAndLaterRequestsAreNotReady() throws Exception {
        connect("main");

        assertEquals(true, call("endConnection"));
        JSONObject closed = event("BILLING_DISCONNECTED");
        assertEquals("Connection closed", closed.getString("message"));
        assertEquals(false, call("isReady"));

        // Requests after endConnection still answer through events, with success false and
        // nativeStatus not_ready.
        call("queryPurchases", "inapp", "q-1");
        JSONObject query = event("BILLING_PURCHASES_QUERY");
        assertFalse(query.getBoolean("success"));
        assertEquals("not_ready", query.getString("nativeStatus"));
    }

    @Test
    public void queryPurchasesOfAStoreWhereNothingIsPaidFindsNone() throws Exception {
        connect("main");

        // queryPurchases itself returns null; the outcome only arrives as BILLING_PURCHASES_QUERY,
        // here with reason ok and an empty list.
        assertNull(call("queryPurchases", "inapp", "q-1"));
        JSONObject query = event("BILLING_PURCHASES_QUERY");
        assertTrue(query.getBoolean("success"));
        assertEquals(0, query.getJSONArray("purchases").length());
        assertEquals("ok", query.getJSONObject("result").getString("reason"));
    }

    @Test
    public void queryPurchasesFindsARecordedSignedPurchaseWhichConsumeThenUsesUp() throws Exception {
        StoreBillingService store = connect("main");
        String json = purchaseJson("coins", "token-1");
        store.recordPurchase("inapp", "token-1", json, sign(keys.getPrivate(), json));
        // A subs purchase is recorded too, so the inapp query must filter it out and return one
        // result.
        store.recordPurchase("subs", "token-2", purchaseJson("vip", "token-2"), sign(keys.getPrivate(), purchaseJson("vip", "token-2")));

        call("queryPurchases", "inapp", "q-1");
        JSONArray purchases = event("BILLING_PURCHASES_QUERY").getJSONArray("purchases");
        assertEquals(1, purchases.length());
        assertEquals("coins", purchases.getJSONObject(0).getString("productId"));
        assertEquals("token-1", purchases.getJSONObject(0).getString("purchaseToken"));

        call("consume", "token-1", "coins");
        JSONObject consumed = event("BILLING_CONSUMED");
        assertTrue(consumed.getBoolean("success"));
        assertEquals("token-1", consumed.getString("purchaseToken"));

        // The same query now finds nothing, so consume removed the purchase from the store.
        call("queryPurchases", "inapp", "q-2");
        assertEquals(0, event("BILLING_PURCHASES_QUERY").getJSONArray("purchases").length());
    }

    @Test
    public void queryPurchasesRefusesAPurchaseNotSignedWithTheAppKeyAndDisconnects() throws Exception {
        StoreBillingService store = connect("main");
        String json = purchaseJson("coins", "token-1");
        // Signed with otherKeys, so the signature does not match the key connect passed to
        // startConnection.
        store.recordPurchase("inapp", "token-1", json, sign(otherKeys.getPrivate(), json));

        call("queryPurchases", "inapp", "q-1");
        JSONObject query = event("BILLING_PURCHASES_QUERY");
        assertFalse(query.getBoolean("success"));
        assertEquals(0, query.getJSONArray("purchases").length());
        assertEquals("verification_failed", query.getJSONObject("result").getString("reason"));
        // A verification failure also drops the connection with a generic message.
        assertEquals("Billing operation failed", event("BILLING_DISCONNECTED").getString("message"));
        assertEquals(false, call("isReady"));
    }

    @Test
    public void queryProductsReportsOnlyTheRequestedProductsOfTheType() throws Exception {
        StoreBillingService store = connect("main");
        store.addProduct("inapp", "coins", "{\"productId\":\"coins\",\"type\":\"inapp\",\"price\":\"1,000 T\",\"title\":\"Coins\",\"description\":\"A bag\"}");
        store.addProduct("inapp", "gems", "{\"productId\":\"gems\",\"type\":\"inapp\",\"price\":\"2,000 T\",\"title\":\"Gems\"}");
        store.addProduct("subs", "vip", "{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"5,000 T\",\"title\":\"VIP\"}");

        // The ids go in as one JSON array. vip is a subs product and none does not exist, so only
        // coins passes the inapp filter.
        assertNull(call("queryProducts", new JSONArray(Arrays.asList("coins", "vip", "none")), "inapp", "p-1"));
        JSONObject result = event("BILLING_PRODUCTS");
        assertTrue(result.getBoolean("success"));
        JSONArray products = result.getJSONArray("products");
        assertEquals(1, products.length());
        assertEquals("coins", products.getJSONObject(0).getString("productId"));
        // The price text is reported unchanged, under oneTimePurchase.formattedPrice.
        assertEquals("1,000 T", products.getJSONObject(0).getJSONObject("oneTimePurchase").getString("formattedPrice"));
    }

    @Test
    public void consumeOfAnUnknownOrMissingTokenFailsAsNotOwnedAndKeepsTheConnection() throws Exception {
        connect("main");

        assertNull(call("consume", "unknown-token", "coins"));
        JSONObject consumed = event("BILLING_CONSUMED");
        assertFalse(consumed.getBoolean("success"));
        assertEquals("item_not_owned", consumed.getJSONObject("result").getString("reason"));
        assertEquals("unknown-token", consumed.getString("purchaseToken"));
        assertEquals(true, call("isReady"));

        // With no arguments the token is missing; the result is still item_not_owned and the
        // connection stays up.
        assertNull(call("consume"));
        assertEquals("item_not_owned", event("BILLING_CONSUMED").getJSONObject("result").getString("reason"));
        assertEquals(true, call("isReady"));
    }

    @Test
    public void acknowledgeReportsTheTokenAtOnce() throws Exception {
        // No connection is made and the looper is not idled, yet BILLING_ACKNOWLEDGED is already
        // the first queued event when call returns.
        assertNull(call("acknowledge", "token-1"));
        JSONObject acknowledged = new JSONObject(events.remove(0)[1]);
        assertEquals("BILLING_ACKNOWLEDGED", acknowledged.getString("event"));
        assertEquals("token-1", acknowledged.getString("purchaseToken"));
    }

    @Test
    public void purchaseOnTheStorePaymentScreenEndsCanceled() throws Exception {
        connect("main");

        // After the looper idles, the test expects launch() to report one launch. No payment
        // result is ever supplied, yet the purchase ends canceled with cancellationObserved set
        // and no purchases.
        assertNull(call("purchase", "payload-1", "inapp", "user-1", "coins"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StartedActivities.launch());
        assertEquals("coins", event("BILLING_FLOW_STARTED").getString("productId"));
        JSONObject updated = event("BILLING_PURCHASES_UPDATED");
        assertFalse(updated.getBoolean("success"));
        assertEquals("canceled", updated.getString("nativeStatus"));
        assertTrue(updated.getBoolean("cancellationObserved"));
        assertEquals(0, updated.getJSONArray("purchases").length());
        assertEquals(false, call("isPurchaseActive"));
        assertEquals(true, call("isReady"));

        // A canceled purchase frees the purchase slot and keeps the connection, so a second
        // purchase runs the same way.
        call("purchase", "payload-2", "inapp", "user-1", "coins");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StartedActivities.launch());
        assertEquals("canceled", event("BILLING_PURCHASES_UPDATED").getString("nativeStatus"));
    }

    @Test
    public void purchaseIsRefusedWithoutAPayloadOrWhileAnotherRuns() throws Exception {
        connect("main");

        // An empty developer payload refuses the purchase with launch_failed.
        call("purchase", "", "inapp", "user-1", "coins");
        assertEquals("launch_failed", event("BILLING_PURCHASES_UPDATED").getString("nativeStatus"));

        call("purchase", "payload-1", "inapp", "user-1", "coins");
        // The second purchase starts before the first ends, so it is refused as busy; its
        // productId shows which request was refused.
        call("purchase", "payload-2", "inapp", "user-1", "gems");
        JSONObject busy = event("BILLING_PURCHASES_UPDATED");
        assertEquals("busy", busy.getString("nativeStatus"));
        assertEquals("gems", busy.getString("productId"));
    }

    @Test
    public void whileThePaymentScreenIsOpenThePurchaseIsActiveAndTheConnectionStays() throws Exception {
        connect("main");
        call("purchase", "payload-1", "inapp", "user-1", "coins");
        ActivityController<PaymentActivity> payment = openPaymentActivity();

        // With the payment screen open, endConnection and startConnection return false.
        // recoverAfterResume only re-reports BILLING_FLOW_STARTED and does not disconnect.
        assertEquals(true, call("isPurchaseActive"));
        assertEquals(false, call("endConnection"));
        assertEquals(false, call("startConnection", publicKey(keys), "other"));
        call("recoverAfterResume");
        assertEquals("coins", event("BILLING_FLOW_STARTED").getString("productId"));
        assertFalse(codes().contains("BILLING_DISCONNECTED"));

        // A canceled result with no data ends the flow as canceled and clears the active purchase.
        finishPayment(payment, Activity.RESULT_CANCELED, null);
        assertEquals("canceled", event("BILLING_PURCHASES_UPDATED").getString("nativeStatus"));
        assertEquals(false, call("isPurchaseActive"));
    }

    @Test
    public void purchaseResultCountsOnlyWithTheAppKeySignature() throws Exception {
        connect("main");
        String json = purchaseJson("coins", "token-1");

        call("purchase", "payload-1", "inapp", "user-1", "coins");
        ActivityController<PaymentActivity> payment = openPaymentActivity();
        // RESPONSE_CODE 0 with data signed by the app key counts as succeed and returns the
        // purchase with its token.
        finishPayment(payment, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", sign(keys.getPrivate(), json)));
        JSONObject paid = event("BILLING_PURCHASES_UPDATED");
        assertTrue(paid.getBoolean("success"));
        assertEquals("succeed", paid.getString("nativeStatus"));
        assertEquals("token-1", paid.getJSONArray("purchases").getJSONObject(0).getString("purchaseToken"));

        call("purchase", "payload-2", "inapp", "user-1", "gems");
        payment = openPaymentActivity();
        // The same data signed with otherKeys is rejected with verification_failed and no
        // purchases.
        finishPayment(payment, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", sign(otherKeys.getPrivate(), json)));
        JSONObject forged = event("BILLING_PURCHASES_UPDATED");
        assertFalse(forged.getBoolean("success"));
        assertEquals(0, forged.getJSONArray("purchases").length());
        assertEquals("verification_failed", forged.getJSONObject("result").getString("reason"));
    }

    @Test
    public void recoverAfterResumeEndsAPurchaseWhoseScreenNeverOpened() throws Exception {
        connect("main");
        // With no purchase running, recoverAfterResume leaves the connection ready.
        call("recoverAfterResume");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, call("isReady"));

        call("purchase", "payload-1", "inapp", "user-1", "coins");
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase has started but PaymentActivity was never built here. Recovery reports the
        // purchase as interrupted, then drops the connection.
        assertNull(call("recoverAfterResume"));
        assertEquals("interrupted", event("BILLING_PURCHASES_UPDATED").getString("nativeStatus"));
        assertEquals("Purchase interrupted on resume", event("BILLING_DISCONNECTED").getString("message"));
        assertEquals(false, call("isReady"));
    }

    @Test
    public void setLogEnabledTurnsTheClientLogOnForThisAndLaterConnections() throws Exception {
        // Enabled before connecting, so the flag reaches the client that connect creates.
        assertNull(call("setLogEnabled", true));
        connect("main");
        assertTrue(context.currentConnection.client.logger.debugEnabled);

        // Disabling afterwards reaches the live connection's logger once the main looper has run
        // its posted work.
        call("setLogEnabled", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(context.currentConnection.client.logger.debugEnabled);
    }
}
