/*
 * Per-context hub of the ElbeVia bridge. getFunctions wires each AIR function name to a
 * BridgeFunction, except getState, which gets a handler called directly. The static helpers
 * validate JSON arguments and build status payloads for the operations. Shared state is the
 * main-thread Handler, the pendingCount that BridgeFunction increments and OperationRunnable
 * decrements, and the disposed flag both check before talking to the runtime. Configuration itself
 * lives in ElbeViaExtension statics, so it outlives this context.
 */
package com.zenvelor.ext.elbevia;

import app.billing2.FunctionRouter;

import app.core.ApiBridge;

import android.os.Handler;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import errors.ErrorReporter;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElbeViaContext extends FREContext {
    static final String BRIDGE_VERSION = "0.2.0";
    static final int BRIDGE_SCHEMA = 1;
    /**
     * Upper bound on operations accepted but not yet finished, across all functions of this
     * context.
     */
    static final int MAX_PENDING_OPERATIONS = 128;
    static final int MAX_REQUEST_ID = 100;
    static final int MAX_EVENT_NAME = 50;
    static final int MAX_TRANSACTION_ID = 100;
    static final int MAX_PRODUCT_ID = 100;
    /**
     * Currency codes are capped at three characters and must be non-blank, so an empty code is
     * rejected before the RevenueCurrency lookup.
     */
    static final int MAX_CURRENCY = 3;
    static final int MAX_PARAM_KEY = 50;
    static final int MAX_PARAM_VALUE = 100;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Volatile because it is read on the calling thread in BridgeFunction and on the main thread
     * in OperationRunnable.
     */
    public volatile boolean disposed;

    @Override
    public final Map getFunctions() {
        HashMap<String, FREFunction> functions = new HashMap<>();
        // The third argument is the index of the request id among that function's AIR arguments.
        // trackEvent, reportRevenue and trackScreen take their JSON at index 0 and the id at 1,
        // while the functions with no payload take the id at 0.
        registerFunction(functions, "initialize", 3, new ApiBridge(this, 8));
        registerFunction(
                functions,
                "trackEvent",
                1,
                new ElbeViaOperation(this, 3)
        );
        registerFunction(
                functions,
                "reportRevenue",
                1,
                new ElbeViaOperation(this, 4)
        );
        registerFunction(functions, "trackScreen", 1, new ElbeViaOperation(this, 5));
        registerFunction(
                functions,
                "startTracking",
                0,
                new ElbeViaOperation(6)
        );
        registerFunction(
                functions,
                "stopTracking",
                0,
                new ElbeViaOperation(7)
        );
        registerFunction(
                functions,
                "setEnabled",
                1,
            new ElbeViaOperation(8)
        );
        registerFunction(
                functions,
                "getAnalyticsData",
                0,
                new ElbeViaOperation(9)
        );
        // Stored directly rather than through registerFunction, so getState is neither counted in
        // pendingCount nor posted to the main handler.
        functions.put("getState", new FunctionRouter(this, 5));
        return functions;
    }

    @Override
    public final void dispose() {
        // Only stops further dispatch. Queued runnables still drain and decrement pendingCount,
        // and SDK configuration is left untouched.
        disposed = true;
    }

    public final void registerFunction(
            HashMap<String, FREFunction> functions,
            String name,
            int argIndex,
            OperationFactory factory
    ) {
        functions.put(name, new BridgeFunction(this, argIndex, factory, name));
    }

    /**
     * Sends a generic error status event: only the exception's simple class name leaves the
     * process, never its message. Failures while building or dispatching the event are swallowed,
     * so the caller's own error path is not interrupted here.
     */
    public final void dispatchError(String operationName, String requestId, Throwable throwable) {
        try {
            JSONObject payload = new JSONObject()
                    .put("schemaVersion", BRIDGE_SCHEMA)
                    .put("operation", operationName)
                    .put("requestId", requestId)
                    .put("success", false)
                    .put("error", new JSONObject()
                            .put("type", throwable.getClass().getSimpleName())
                            .put("message", "Native call rejected or failed; verify arguments and SDK state."));
            if (!disposed) {
                dispatchStatusEventAsync("error", payload.toString());
            }
        } catch (Exception ignored) {
        }
    }

    public static void requireConfigured() {
        // Tests the digest, not ElbeVia.isInitialized, so an SDK initialized outside this
        // extension does not count.
        if (ElbeViaExtension.configurationDigest() == null) {
            ErrorReporter.rejectState("Initialize ElbeVia before submitting operations.");
        }
    }

    public static String getRequiredString(
            JSONObject object,
            String key,
            int maxLength
    ) throws JSONException {
        // object.get throws JSONException for a missing key, which the bridge turns into an error
        // event. A present non-string such as 5 or true is rejected instead of being coerced.
        Object value = object.get(key);
        if (!(value instanceof String)) {
            ErrorReporter.rejectArgument("Expected string: " + key);
            return null;
        }
        String string = (String) value;
        // Length 1 to maxLength is checked before the blank test, so three spaces pass the length
        // check and are then rejected as blank.
        validateLength(1, maxLength, string, key);
        if (string.trim().isEmpty()) {
            ErrorReporter.rejectArgument("Blank field: " + key);
            return null;
        }
        return string;
    }

    public static LinkedHashMap<String, WTParam> parseParams(JSONObject object) throws JSONException {
        LinkedHashMap<String, WTParam> result = new LinkedHashMap<>();
        // A missing params field or a JSON null one yields an empty map, which revenue requests
        // later add their own entries to.
        if (!object.has("params") || object.isNull("params")) {
            return result;
        }
        // getJSONObject throws JSONException when params is present but is not an object, such as
        // an array or a string.
        JSONObject params = object.getJSONObject("params");
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            validateLength(1, MAX_PARAM_KEY, key, "Parameter key");
            Object raw = params.get(key);
            if (raw instanceof String) {
                String value = (String) raw;
                validateLength(0, MAX_PARAM_VALUE, value, "Parameter value");
                result.put(key, new WTParam(value));
            } else if (raw instanceof Boolean) {
                result.put(key, new WTParam((Boolean) raw));
            } else if (raw instanceof Number) {
                // Integers and decimals alike become doubles, so 3 and 3.0 produce the same
                // parameter.
                double number = ((Number) raw).doubleValue();
                requireFinite(number);
                result.put(key, new WTParam(number));
            } else {
                // Anything else, including nested objects, arrays and null entries, is refused; if
                // rejectArgument returns, null is returned instead of a partial map.
                ErrorReporter.rejectArgument("Parameters must be strings, numbers, or booleans.");
                return null;
            }
        }
        return result;
    }

    /**
     * Both bounds are inclusive. With minimum 1 and maximum 50, a 50-character key passes, while
     * an empty key or a 51-character one is rejected.
     */
    public static void validateLength(int minimum, int maximum, String value, String name) {
        if (value.length() < minimum || value.length() > maximum) {
            ErrorReporter.rejectArgument("Invalid length: " + name);
        }
    }

    public static void requireFinite(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            ErrorReporter.rejectArgument("Expected a finite number.");
        }
    }

    /**
     * initializationSubmitted tracks this extension's recorded initialization, while
     * sdkInitialized asks the SDK itself, so the two can differ when the SDK was initialized
     * elsewhere.
     */
    public static JSONObject statusJson() throws JSONException {
        // The digest is read before the store name. Since markInitializationSubmitted writes the
        // store first, a non-null digest here means the matching store is visible.
        boolean submitted = ElbeViaExtension.configurationDigest() != null;
        Object store = ElbeViaExtension.storeName();
        return new JSONObject()
                .put("sdkVersionBaseline", ElbeViaExtension.SDK_VERSION_BASELINE)
                .put("bridgeVersion", BRIDGE_VERSION)
                .put("store", store == null ? JSONObject.NULL : store)
                .put("initializationSubmitted", submitted)
                .put("sdkInitialized", ElbeVia.isInitialized())
                .put("sdkEnabled", ElbeVia.isEnabled());
    }
}
