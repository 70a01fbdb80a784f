/*
 * Runs the native side of an in-app billing extension. Runtime function names map to wrappers
 * around this context, which queues billing requests on one session and reports each outcome as a
 * JSON status event. runNextOperation moves the head of the session queue into an in-flight slot
 * and starts it on the helper client. finishPurchase or finishQuery then clears that slot, emits
 * the event, and either posts a follow-up to the main handler or tears the session down through
 * disposeConnection. Callbacks are matched against currentConnection by identity, so late results
 * from a replaced or closed session are ignored. Purchases also claim a process-wide
 * PaymentOperation slot, and results are cached in two concurrent maps for later consume calls.
 */
package app.billing2;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.billing.model.BillingResult;
import app.billing.model.DetailedBillingResult;
import app.billing.model.ConnectionCallbacks;
import app.billing.model.ProductDetails;
import app.billing.model.Purchase;

import app.billing.MarketBillingHelper;
import app.core4.TaggedHolder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once disposed is set nothing here clears it again, so later start requests return false and
 * every event is dropped for the rest of this context's life.
 */
public final class BillingContext extends FREContext {
    /**
     * Connection starts, teardown after dispose and post-request follow-ups are all posted here,
     * so they run on the main thread in the order they were posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by product ID and filled only by productsToJson with products that passed its ID and
     * type filters; each later query for the same ID overwrites the entry.
     */
    public final ConcurrentHashMap<String, ProductDetails> productDetails = new ConcurrentHashMap<>();
    /**
     * Keyed by purchase token, filled by finishPurchase and collectPurchases, and read by the
     * consume branch of runNextOperation. A purchase must have been reported by one of those paths
     * before it can be consumed.
     */
    public final ConcurrentHashMap<String, Purchase> purchaseCache = new ConcurrentHashMap<>();
    /**
     * Identity of the live session; runNextOperation, finishPurchase and finishQuery compare
     * against it, and disposeConnection nulls it first so callbacks still in flight for the
     * closing session become no-ops.
     */
    public volatile BillingSession currentConnection;
    public volatile boolean disposed;
    public String marketId;
    public boolean logEnabled;

    @Override
    public final Map<String, FREFunction> getFunctions() {
        // Each function name is the key the runtime calls from script. Each value wraps this
        // context with an integer selector that the wrapper class interprets, so the same number
        // in FunctionRouter and NativeCallDispatcher need not mean the same thing.
        HashMap<String, FREFunction> result = new HashMap<>();
        result.put("startConnection", new FunctionRouter(this, 0));
        result.put("restartConnection", new FunctionRouter(this, 1));
        result.put("endConnection", new FunctionRouter(this, 2));
        result.put("recoverAfterResume", new FunctionRouter(this, 3));
        result.put("isReady", new FunctionRouter(this, 4));
        result.put("isPurchaseActive", new StatusFunction(this));
        result.put("queryProducts", new NativeFunction(this, new NativeCallDispatcher(this, 5), "queryProducts"));
        result.put("queryPurchases", new NativeFunction(this, new NativeCallDispatcher(this, 0), "queryPurchases"));
        result.put("purchase", new NativeFunction(this, new NativeCallDispatcher(this, 1), "purchase"));
        result.put("consume", new NativeFunction(this, new NativeCallDispatcher(this, 2), "consume"));
        result.put("acknowledge", new NativeFunction(this, new NativeCallDispatcher(this, 3), "acknowledge"));
        result.put("setLogEnabled", new NativeFunction(this, new NativeCallDispatcher(this, 4), "setLogEnabled"));
        return result;
    }

    /**
     * Reads session.connectionTag without a null check, so the caller must pass a real session;
     * null is never returned.
     */
    public static JSONObject buildStateObject(BillingSession session, String state) {
        JSONObject result = singleFieldObject(session.connectionTag, "connectionTag");
        putSafe(result, "state", state);
        return result;
    }

    /**
     * Only the listed operations have their own name; anything else, for example "endConnection",
     * falls to BILLING_ERROR. Purchase outcomes are sent as BILLING_PURCHASES_UPDATED by their
     * callers rather than through this mapping.
     */
    public static String eventNameFor(String operation) {
        switch (operation) {
            case "startConnection":
                return "BILLING_READY";
            case "queryProducts":
                return "BILLING_PRODUCTS";
            case "queryPurchases":
                return "BILLING_PURCHASES_QUERY";
            case "purchase":
                return "BILLING_FLOW_STARTED";
            case "consume":
                return "BILLING_CONSUMED";
            case "acknowledge":
                return "BILLING_ACKNOWLEDGED";
            default:
                return "BILLING_ERROR";
        }
    }

    /**
     * Any failure, including a missing package or metadata bundle, yields null instead of an
     * exception. Non-string metadata is converted with String.valueOf, so an integer entry 5 comes
     * back as "5".
     */
    public static String readMetaData(Activity activity, String key) {
        try {
            PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                return null;
            }

            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    activity.getPackageName(),
                    PackageManager.GET_META_DATA
            );

            if (applicationInfo == null || applicationInfo.metaData == null) {
                return null;
            }

            Object value = applicationInfo.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * An absent, out-of-range or null argument reads as null, so optional trailing arguments may
     * be omitted; only getAsString itself can throw.
     */
    public static String getStringArg(FREObject[] args, int index) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        if (args == null || index < 0 || index >= args.length || args[index] == null) {
            return null;
        }

        return args[index].getAsString();
    }

    /**
     * Note the argument order: value first, key second. A null value is stored as JSONObject.NULL
     * through putSafe, so the key is always present.
     */
    public static JSONObject singleFieldObject(Object value, String key) {
        JSONObject result = new JSONObject();
        putSafe(result, key, value);
        return result;
    }

    /**
     * Non-negative codes are market responses and negative ones are helper-side codes. Both 1 and
     * -1005 map to "user_canceled", and any code not listed, such as 2, maps to "unknown".
     */
    public static String responseCodeToName(int code) {
        switch (code) {
            case -1008:
                return "unknown_error";
            case -1007:
                return "missing_token";
            case -1006:
                return "unknown_purchase_response";
            case -1005:
                return "user_canceled";
            case -1004:
                return "send_intent_failed";
            case -1003:
                return "verification_failed";
            case -1002:
                return "bad_response";
            case -1001:
                return "remote_exception";
            case 0:
                return "ok";
            case 1:
                return "user_canceled";
            case 3:
                return "billing_unavailable";
            case 4:
                return "item_unavailable";
            case 5:
                return "developer_error";
            case 6:
                return "error";
            case 7:
                return "item_already_owned";
            case 8:
                return "item_not_owned";
            case -1009:
                return "subscriptions_not_available";
            case -1010:
                return "invalid_consumption";
            default:
                return "unknown";
        }
    }

    public static String normalizeProductType(String value, String fallback) {
        // Input is trimmed and lower-cased before matching, so " In-App " becomes "in-app" and
        // returns "inapp". Unrecognised or null input returns the caller's fallback unchanged.
        String type = value == null ? "" : value.trim().toLowerCase(Locale.US);
        if ("inapp".equals(type) || "in_app".equals(type) || "in-app".equals(type)) {
            return "inapp";
        }
        if ("subs".equals(type) || "subscription".equals(type)) {
            return "subs";
        }
        return fallback;
    }

    // Strips PEM armour and URL-safe characters; placeholder keys are rejected.
    public static String normalizePublicKey(String value) {
        String key = value == null ? "" : value.trim();
        if (key.isEmpty()) {
            return null;
        }
        key = key.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "");
        key = key.replaceAll("\\s+", "");
        String upper = key.toUpperCase(Locale.US);
        if (upper.contains("YOUR_") || upper.contains("PUBLIC_KEY")) {
            return null;
        }
        // The padding length comes from the remainder of the length divided by 4. A 10-character
        // key has remainder 2, gets "==" appended, and becomes 12 characters.
        String decodableKey = key.replace('-', '+').replace('_', '/');
        int padding = decodableKey.length() % 4;
        if (padding > 0) {
            decodableKey += "====".substring(padding);
        }
        try {
            // The decoded bytes are discarded; decoding only checks the text. The method returns
            // the repaired Base64 string, not the key bytes.
            Base64.decode(decodableKey, Base64.DEFAULT);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
        return decodableKey;
    }

    public static JSONObject buildRequestObject(BillingSession session, BillingRequest request) {
        // A null session is allowed here and gives a null connectionTag. The "final" flag is
        // always true, because every event built from this object is the last one for its request.
        JSONObject result = singleFieldObject(session == null ? null : session.connectionTag, "connectionTag");
        putSafe(result, "requestTag", request.requestTag);
        putSafe(result, "productId", request.productId);
        putSafe(result, "productType", request.productType);
        putSafe(result, "final", Boolean.TRUE);
        return result;
    }

    public static JSONObject purchaseToJson(Purchase purchase) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("orderId", purchase.orderId);
        result.put("purchaseToken", purchase.purchaseToken);
        result.put("productId", purchase.productId);

        JSONArray products = new JSONArray();
        products.put(purchase.productId);
        result.put("products", products);

        result.put("purchaseTime", purchase.purchaseTime);
        result.put("purchaseState", purchase.purchaseState);
        // These four fields are always written as the same constants rather than read from the
        // purchase. Only productId fills the one-element products array.
        result.put("acknowledged", false);
        result.put("autoRenewing", false);
        result.put("quantity", 1);
        result.put("developerPayload", purchase.developerPayload);
        result.put("originalJson", purchase.originalJson);
        result.put("signature", purchase.signature);
        return result;
    }

    public static void putSafe(JSONObject object, String key, Object value) {
        try {
            // Null becomes JSONObject.NULL so the key still appears in the output. A
            // JSONException, for example from a non-finite double, is swallowed and the key is
            // simply left out.
            object.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException ignored) {
        }
    }

    public static String getMarketPackage(Activity activity) {
        // Blank values count as missing. The order is manifest metadata, then the
        // MarketBillingHelper lookup, then the hard-coded package, so this never returns null.
        String marketPackage = readMetaData(activity, "market_id");
        if (marketPackage != null) {
            marketPackage = marketPackage.trim();
        }
        if (marketPackage == null || marketPackage.isEmpty()) {
            marketPackage = MarketBillingHelper.findMarketPackage(activity.getApplicationContext());
        }
        if (marketPackage != null) {
            marketPackage = marketPackage.trim();
        }
        if (marketPackage != null && !marketPackage.isEmpty()) {
            return marketPackage;
        }
        return "ir.mservices.market";
    }

    // On Xiaomi-family devices a cancelled or failed market launch may be caused by blocked pop-up permissions.
    public final void addOemPermissionHelp(JSONObject result, int code) throws JSONException {
        String manufacturer = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase(Locale.US);
        String brand = android.os.Build.BRAND == null ? "" : android.os.Build.BRAND.toLowerCase(Locale.US);

        // Lower-cased substring matching on both the manufacturer and the brand, so a brand
        // reported as "Redmi Note" still matches the listed names.
        boolean xiaomi = manufacturer.contains("xiaomi")
                || manufacturer.contains("redmi")
                || manufacturer.contains("poco")
                || brand.contains("xiaomi")
                || brand.contains("redmi")
                || brand.contains("poco");

        // Only a cancel (1) or the helper codes -1005 and -1004 qualify; any other failure code
        // leaves the result untouched.
        boolean maybeBlockedByOem = code == 1
                || code == -1005
                || code == -1004;

        if (!xiaomi || !maybeBlockedByOem) {
            return;
        }

        result.put("possibleOemPermissionBlock", true);
        result.put("oemReason", "market_window_blocked_possible");
        result.put(
                "oemHint",
                "On some Xiaomi/Redmi/POCO devices, enable Melderel popup or background window permissions in MIUI Other permissions."
        );
        result.put("oemManufacturer", android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER);

        JSONObject help = new JSONObject();
        // Resolves the market package through getMarketPackage, so the hint names the same package
        // the connection would target when none is configured.
        help.put("marketPackage", getMarketPackage(getActivity()));
        help.put("permission1", "Display pop-up windows");
        help.put("permission2", "Display pop-up windows while running in the background");
        help.put("permission3", "Open new windows while running in the background");
        result.put("oemHelp", help);
    }

    public final void disposeConnection(String message, boolean emit) {
        BillingSession closing = currentConnection;
        if (closing == null) {
            return;
        }
        // Cleared before any request is failed, so callbacks for this session that arrive during
        // teardown fail their currentConnection checks and do nothing.
        currentConnection = null;

        TaggedHolder requests = closing.requestQueue;
        ArrayDeque pending = (ArrayDeque) requests.second;
        // The in-flight request comes first, then the queued ones in queue order, so failure
        // events keep the order in which the requests were issued.
        ArrayList<BillingRequest> interrupted = new ArrayList<>();
        if (requests.first != null) {
            interrupted.add((BillingRequest) requests.first);
        }
        interrupted.addAll(pending);
        requests.first = null;
        pending.clear();

        for (BillingRequest request : interrupted) {
            if ("purchase".equals(request.kind)) {
                String payload = request.payload;
                synchronized (PaymentOperation.class) {
                    // Releases the shared payment slot only when this request owns it and it is
                    // not already completing, so another flow's claim, or a purchase that is
                    // finishing, is left alone.
                    if (!PaymentOperation.completing && payload.equals(PaymentOperation.activePayload)) {
                        PaymentOperation.release(payload);
                    }
                }
            }
            // Failure events are skipped after dispose, because dispatchEvent would drop them
            // anyway and the script side is gone.
            if (!disposed) {
                dispatchOperationFailure(closing, request, "interrupted");
            }
        }

        closing.activeRequest = null;
        // Client teardown is best effort: the client is marked disposed, its connection is unbound
        // and its context reference dropped, and any exception stops teardown without affecting
        // the disconnect event below.
        try {
            MarketBillingHelper client = closing.client;
            client.logger.debug("Disposing.");
            client.disposed = true;
            ConnectionCallbacks connection = client.connection;
            client.connection = null;
            if (connection != null) {
                connection.unbind(client.context);
            }
            client.context = null;
        } catch (Exception ignored) {
        }

        // dispose passes emit as false and has already set disposed, so a context teardown never
        // produces BILLING_DISCONNECTED.
        if (emit && !disposed) {
            JSONObject result = buildStateObject(closing, "disconnected");
            putSafe(result, "message", message);
            dispatchEvent("BILLING_DISCONNECTED", "endConnection", true, result);
        }
    }

    public final FREObject startConnection(FREObject[] args, boolean newListener) {
        // Refuses to start while disposed or while a payment is in progress, so a new session
        // cannot replace the one that owns the payment activity.
        if (disposed || PaymentOperation.isActive()) {
            try {
                return FREObject.newObject(false);
            } catch (Exception ignored) {
                return null;
            }
        }

        try {
            String publicKey = getStringArg(args, 0);
            String marketPackage = getStringArg(args, 1);
            // Argument 0 is the public key and argument 1 the market package, both optional. The
            // start runs later on the main thread, so true here only means it was scheduled, not
            // that billing is ready.
            mainHandler.post(new ConnectionStarter(this, publicKey, marketPackage, newListener));
        } catch (Exception ignored) {
            try {
                return FREObject.newObject(false);
            } catch (Exception ignoredAgain) {
                return null;
            }
        }
        try {
            return FREObject.newObject(true);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public final void dispose() {
        // The flag is set before the teardown is posted, so events from requests still in flight
        // are dropped even before disposeConnection runs.
        disposed = true;
        mainHandler.post(() -> disposeConnection("Context disposed", false));
    }

    public final void dispatchEvent(String nativeEventName, String operation, boolean success, JSONObject payload) {
        if (disposed) {
            return;
        }
        // Adds its fields to the caller's payload object, so the same object should not be reused
        // for a second event. "stage" carries the operation name.
        putSafe(payload, "event", nativeEventName);
        putSafe(payload, "stage", operation);
        putSafe(payload, "success", success);
        putSafe(payload, "timestamp", System.currentTimeMillis());
        putSafe(payload, "apiVersion", 3);
        // The event name is sent as the status code and the serialized JSON as the level string,
        // so listeners must parse the level to read the payload.
        dispatchStatusEventAsync(nativeEventName, payload.toString());
    }

    public final void runNextOperation(BillingSession session) {
        // Ignores stale sessions. Requests run strictly one at a time: nothing new starts while
        // the in-flight slot is occupied.
        if (disposed || currentConnection != session) {
            return;
        }

        TaggedHolder slot = session.requestQueue;
        if (slot.first != null) {
            return;
        }
        if (slot.first == null) {
            slot.first = ((ArrayDeque) slot.second).pollFirst();
        }
        final BillingRequest request = (BillingRequest) slot.first;
        if (request == null) {
            return;
        }

        try {
            if ("purchase".equals(request.kind)) {
                Activity activity = getActivity();
                boolean activityMissing = activity == null;
                if (activity != null) {
                    PurchaseCallback callback = new PurchaseCallback(this, session, request, 1);
                    boolean claimed = false;
                    // Only one purchase flow may own the payment activity at a time.
                    synchronized (PaymentOperation.class) {
                        // The class monitor makes the check-and-claim atomic, so two sessions
                        // cannot both record themselves as the active payment.
                        if (PaymentOperation.activePayload == null) {
                            PaymentOperation.activePayload = request.payload;
                            PaymentOperation.callback = callback;
                            claimed = true;
                        }
                    }
                    // The payload is also handed to the client's connection before launch; the
                    // result arrives later through ResultReporter, and the slot stays occupied
                    // until finishPurchase.
                    if (claimed) {
                        MarketBillingHelper client = session.client;
                        if (client.connection != null) {
                            client.connection.payload = request.payload;
                        }
                        session.client.launchPurchase(
                                activity,
                                request.productId,
                                request.productType,
                                new ResultReporter(this, session, request),
                                request.extra == null ? "" : request.extra
                        );
                        return;
                    }
                    // Losing the claim is reported the same way as a missing activity: a -1004
                    // failure for this request.
                    activityMissing = true;
                }
                if (activityMissing) {
                    finishPurchase(session, request, new BillingResult(-1004, "Payment activity unavailable"), null);
                }
                return;
            }

            if ("consume".equals(request.kind)) {
                // extra holds the purchase token. A token never reported by a purchase or purchase
                // query is answered with code 8 without contacting the market.
                Purchase purchase = request.extra == null ? null : purchaseCache.get(request.extra);
                if (purchase == null) {
                    finishQuery(session, request, new BillingResult(8, "Purchase not in inventory"), null);
                    return;
                }
                session.client.consume(purchase, new ResultReporter(this, request, session));
                return;
            }

            // Every other kind is a query; the boolean chooses product details (true) or owned
            // purchases (false) for the request's product IDs.
            boolean products = "queryProducts".equals(request.kind);
            session.client.queryProducts(products, request.productIds, new ResultReporter(this, session, request));
        } catch (Exception ignored) {
            if ("purchase".equals(request.kind)) {
                finishPurchase(session, request, new BillingResult(-1004, "Purchase launch exception"), null);
            } else {
                disposeConnection("Native operation failed: " + ignored.getClass().getSimpleName(), true);
            }
        }
    }

    public final void dispatchError(JSONObject payload, String operation, String text) {
        // A null payload is replaced with an empty object, so callers may report errors that have
        // no request context.
        if (payload == null) {
            payload = new JSONObject();
        }
        putSafe(payload, "message", text);
        dispatchEvent(eventNameFor(operation), operation, false, payload);
    }

    public final void dispatchOperationFailure(BillingSession session, BillingRequest request, String nativeStatus) {
        JSONObject payload = buildRequestObject(session, request);
        putSafe(payload, "nativeStatus", nativeStatus);
        putSafe(payload, "message", nativeStatus);
        String operation = request.kind;
        if ("purchase".equals(operation)) {
            putSafe(payload, "purchases", new JSONArray());
        }
        // Purchase failures are reported as BILLING_PURCHASES_UPDATED with an empty purchases
        // array, the same shape a successful purchase uses, so listeners handle one event type for
        // both.
        String eventName = "purchase".equals(operation) ? "BILLING_PURCHASES_UPDATED" : eventNameFor(operation);
        dispatchEvent(eventName, operation, false, payload);
    }

    public final void finishPurchase(BillingSession session, BillingRequest request, BillingResult response, Purchase purchase) {
        // Only the request that currently owns the session's in-flight slot frees the slot and the
        // payment claim. A late or duplicate result still emits its event but changes no state.
        boolean active = currentConnection == session && session.requestQueue.first == request;
        if (active) {
            TaggedHolder queue = session.requestQueue;
            if (queue.first == request) {
                queue.first = null;
            }
            if (session.activeRequest == request) {
                session.activeRequest = null;
            }
            PaymentOperation.release(request.payload);
        }

        JSONObject payload = buildRequestObject(session, request);
        JSONArray purchases = new JSONArray();

        if (purchase != null) {
            try {
                purchases.put(purchaseToJson(purchase));
                if (purchase.purchaseToken != null && !purchase.purchaseToken.isEmpty()) {
                    purchaseCache.put(purchase.purchaseToken, purchase);
                }
            } catch (JSONException ignored) {
            }
        }

        // A returned purchase means "succeed". Otherwise a detailed result supplies its own
        // status, and a plain result is "canceled" for code 1 and "launch_failed" for anything
        // else; for example, plain code 6 gives "launch_failed".
        String status = purchase != null ? "succeed"
                : (response instanceof DetailedBillingResult ? ((DetailedBillingResult) response).nativeStatus
                : (response.responseCode == 1 ? "canceled" : "launch_failed"));

        putSafe(payload, "nativeStatus", status);
        putSafe(payload, "result", responseToJson(response));
        putSafe(payload, "purchases", purchases);
        putSafe(payload, "cancellationObserved", "canceled".equals(status));

        boolean ok = purchase != null || "succeed".equals(status);
        dispatchEvent("BILLING_PURCHASES_UPDATED", "purchase", ok, payload);

        // Only the active flow decides what happens to the session next.
        if (!active) {
            return;
        }

        if (disposed) {
            disposeConnection("Context disposed", false);
        } else if ("launch_failed".equals(status)) {
            disposeConnection("Purchase launch failed", true);
        } else {
            mainHandler.post(new ServiceCallback(this, session, 3));
        }
    }

    public final void finishQuery(BillingSession session, BillingRequest request, BillingResult response, TaggedHolder snapshot) {
        // Results for a replaced session or for a request that no longer owns the slot are dropped
        // without any event.
        if (currentConnection != session) {
            return;
        }
        if (session.requestQueue.first != request) {
            return;
        }
        // The slot is freed before the event is sent, so the posted follow-up can start the next
        // queued request.
        session.requestQueue.first = null;
        JSONObject payload = buildRequestObject(session, request);
        putSafe(payload, "result", responseToJson(response));

        try {
            if ("queryProducts".equals(request.kind)) {
                putSafe(payload, "products", productsToJson(request.productType, request.productIds, snapshot));
            } else if ("consume".equals(request.kind)) {
                putSafe(payload, "purchaseToken", request.extra);
            } else {
                putSafe(payload, "purchases", collectPurchases(request.productType, snapshot));
            }
        } catch (Exception ignored) {
            // A malformed snapshot is reported as -1002, and because that is at or below -1000 the
            // session is then torn down below.
            response = new BillingResult(-1002, "Invalid inventory result");
            putSafe(payload, "result", responseToJson(response));
        }

        boolean ok = response != null && response.responseCode == 0;
        dispatchEvent(eventNameFor(request.kind), request.kind, ok, payload);

        // Negative helper codes down to -1000 end the session; market codes such as 8 keep it
        // alive and post a follow-up. A null response also ends it.
        if (response == null || response.responseCode <= -1000) {
            disposeConnection("Billing operation failed", true);
        } else {
            mainHandler.post(new ServiceCallback(this, session, 2));
        }
    }

    public final JSONObject responseToJson(BillingResult response) {
        JSONObject result = new JSONObject();

        try {
            // A null response is reported as code -1 with description "Unknown", and
            // describeResponse is not consulted for it.
            int code = response == null ? -1 : response.responseCode;
            result.put("responseCode", code);
            String description = "Unknown";
            try {
                if (code != -1) {
                    description = MarketBillingHelper.describeResponse(code);
                }
            } catch (Throwable ignored) {
                description = "Unknown";
            }
            result.put("responseDescription", description);
            result.put("reason", responseCodeToName(code));
            boolean canceled = response instanceof DetailedBillingResult
                    ? "canceled".equals(((DetailedBillingResult) response).nativeStatus)
                    : code == 1;
            result.put("isUserCanceled", canceled);

            // For detailed results "responseCode" is overwritten with the market's own code (or
            // null), and the helper code moves to "helperResponseCode". A helper -1005 with market
            // code 1 is therefore reported as responseCode 1 and helperResponseCode -1005.
            if (response instanceof DetailedBillingResult) {
                DetailedBillingResult detailed = (DetailedBillingResult) response;
                result.put("androidResultCode", detailed.androidResultCode);
                result.put("responseCode", detailed.marketResponseCode == null ? JSONObject.NULL : detailed.marketResponseCode);
                result.put("helperResponseCode", code);
                result.put("nativeStatus", detailed.nativeStatus);
                result.put("origin", detailed.fromLaunch ? "launch" : "market_activity");
            }
            result.put("debugMessage", response == null ? "" : response.message);
            result.put("onPurchasesUpdatedSubResponseCode", 0);
            // The device hint is chosen from the helper code, not the market code written above.
            addOemPermissionHelp(result, code);
        } catch (JSONException ignored) {
        }

        return result;
    }

    public final JSONArray collectPurchases(String type, TaggedHolder snapshot) throws JSONException {
        JSONArray array = new JSONArray();
        // A null snapshot yields an empty array, so callers still send a "purchases" key.
        if (snapshot == null) {
            return array;
        }

        // The second table of the snapshot holds purchases; its values are copied first so the
        // loop does not iterate the live map.
        HashMap<?, ?> table = (HashMap<?, ?>) snapshot.second;
        for (Object value : new ArrayList<>(table.values())) {
            Purchase purchase = (Purchase) value;
            // Purchases with an unknown or missing item type count as "inapp", so a "subs" query
            // skips them while an "inapp" query includes them.
            if (purchase != null && type.equals(normalizeProductType(purchase.itemType, "inapp"))) {
                if (purchase.purchaseToken != null && !purchase.purchaseToken.isEmpty()) {
                    purchaseCache.put(purchase.purchaseToken, purchase);
                }
                array.put(purchaseToJson(purchase));
            }
        }

        return array;
    }

    public final JSONArray productsToJson(String type, List<String> requested, TaggedHolder snapshot) throws JSONException {
        JSONArray array = new JSONArray();
        if (snapshot == null) {
            return array;
        }

        // Only products whose IDs were requested are returned, and duplicate requested IDs
        // collapse into one entry.
        Set<String> allowed = new HashSet<>(requested);
        HashMap<?, ?> table = (HashMap<?, ?>) snapshot.first;
        for (Object value : new ArrayList<>(table.values())) {
            ProductDetails product = (ProductDetails) value;
            if (product == null) {
                continue;
            }

            String productId = product.productId;
            if (!allowed.contains(productId)) {
                continue;
            }

            // The requested type is the fallback, so a product with no type reported under a
            // "subs" query counts as "subs" and is kept.
            String effectiveType = normalizeProductType(product.type, type);
            if (!type.equals(effectiveType)) {
                continue;
            }

            productDetails.put(productId, product);

            JSONObject price = new JSONObject();
            price.put("formattedPrice", product.price);
            // Only the formatted price text is carried over; currency code and micros are always
            // sent as an empty string and zero.
            price.put("priceCurrencyCode", "");
            price.put("priceAmountMicros", 0);

            JSONObject item = new JSONObject();
            item.put("productId", productId);
            item.put("productType", effectiveType);
            item.put("name", product.title);
            item.put("title", product.title);
            item.put("description", product.description);
            item.put("oneTimePurchase", price);
            array.put(item);
        }

        return array;
    }
}
