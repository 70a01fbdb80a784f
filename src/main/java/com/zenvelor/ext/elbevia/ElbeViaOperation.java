/*
 * Plays two roles selected by kind. As an OperationFactory, kinds 3 to 9 parse and validate AIR
 * arguments into a concrete Operation. As an Operation, kinds 0, 1 and 2 run the start, stop and
 * analytics-data SDK calls on the main thread. Event, revenue and screen requests arrive as a JSON
 * string at argument 0 and are checked with the ElbeViaContext helpers and the SDK model's
 * validate before anything is queued, so bad input fails on the calling thread. Each static throw
 * helper throws unconditionally.
 */
package com.zenvelor.ext.elbevia;

import app.core.ApiBridge;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import errors.ErrorReporter;

import app.text.TextUtil;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.RevenueCurrency;
import io.elbevia.sdk.core.models.WTEvent;
import io.elbevia.sdk.core.models.WTParam;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTScreenType;
import io.elbevia.sdk.core.utils.utils.WTParametersValidationException;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds bridge operations from AIR arguments and runs the simple SDK calls. */
public final class ElbeViaOperation implements Operation, OperationFactory {
    /**
     * Factory kinds 3 to 9 come from ElbeViaContext.getFunctions; run kinds 0 to 2 are produced by
     * createOperation.
     */
    public final int kind;

    public ElbeViaOperation(int kind) {
        this.kind = kind;
    }

    public ElbeViaOperation(ElbeViaContext context, int kind) {
        this.kind = kind;
    }

    // Shared throw helpers.

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwNegativeSerializedSize(int capacity, int size) {
        String message = new StringBuilder(capacity).append("serialized size must be non-negative, was ").append(size)
                .toString();
        throw new IllegalStateException(message);
    }

    public static void throwNullSubfield(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source;
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUtf8LengthOverflow(long length) {
        String message = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(Object detail, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(detail).toString());
    }

    /**
     * Throws a checked IOException without declaring it by routing it through sneakyThrow; the
     * catch exists only to hand the exception on.
     */
    public static void throwMeasurementException(String message) {
        try {
            throw new java.io.IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwGsonErrorWithCause(StringBuilder builder, Object detail, Throwable cause) {
        builder.append(detail);
        String message = builder.toString();
        throw new com.google.gson.JsonParseException(message, cause);
    }

    public static void throwIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwWriteFailure(int character, int index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwGsonError(Object detail, String prefix) {
        throw new com.google.gson.JsonParseException(new StringBuilder(prefix).append(detail.toString()).toString());
    }

    public static void throwRuntime(Object detail, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(detail).toString());
    }

    @Override
    public Operation createOperation(FREObject[] arguments) throws FREInvalidObjectException,
            FRETypeMismatchException, FREWrongThreadException, WTParametersValidationException, JSONException {
        // Parsing happens here, on the calling thread, so malformed JSON or a failed validate
        // reaches BridgeFunction's catch before any pendingCount slot is taken.
        switch (kind) {
            case 3: {
                // new JSONObject throws JSONException when the text from argument 0 is not a JSON
                // object.
                JSONObject object = new JSONObject(TextUtil.requiredString(arguments, 0, "event"));
                String name = ElbeViaContext.getRequiredString(object, "name", ElbeViaContext.MAX_EVENT_NAME);
                WTEvent event = WTEvent.Companion.defaultEvent(name, ElbeViaContext.parseParams(object));
                event.validate();
                return new TrackEventOperation(event, 0);
            }
            case 4: {
                JSONObject object = new JSONObject(TextUtil.requiredString(arguments, 0, "revenue"));
                String name = ElbeViaContext.getRequiredString(object, "name", ElbeViaContext.MAX_EVENT_NAME);
                String transactionId = ElbeViaContext.getRequiredString(
                        object, "transactionId", ElbeViaContext.MAX_TRANSACTION_ID);
                String productId = ElbeViaContext.getRequiredString(
                        object, "productId", ElbeViaContext.MAX_PRODUCT_ID);
                // getDouble throws JSONException when amount is missing or cannot be read as a
                // number.
                double amount = object.getDouble("amount");
                ElbeViaContext.requireFinite(amount);
                // Zero and negative amounts are refused, after requireFinite has already excluded
                // NaN and infinities.
                if (amount <= 0.0) {
                    ErrorReporter.rejectArgument("Revenue must be positive.");
                    return null;
                }
                // The code is uppercased with Locale.ROOT, so usd and USD resolve to the same name
                // whatever the device locale.
                RevenueCurrency currency = RevenueCurrency.valueOf(
                        ElbeViaContext.getRequiredString(object, "currency", ElbeViaContext.MAX_CURRENCY)
                                .toUpperCase(Locale.ROOT));
                double quantity = object.optDouble("quantity", 1.0);
                ElbeViaContext.requireFinite(quantity);
                // Worked cases: an absent quantity defaults to 1.0 and passes. 2.5 fails the floor
                // test, 0 fails the lower bound, and values above Integer.MAX_VALUE are refused
                // even though the value is sent as a double.
                if (quantity < 1.0 || quantity > Integer.MAX_VALUE || quantity != Math.floor(quantity)) {
                    ErrorReporter.rejectArgument("Quantity must be a positive integer.");
                    return null;
                }
                Map<String, WTParam> params = ElbeViaContext.parseParams(object);
                // These entries are put after the caller's params, so a caller-supplied
                // transaction_id, product_id or quantity key is replaced by the validated values.
                params.put("transaction_id", new WTParam(transactionId));
                params.put("product_id", new WTParam(productId));
                params.put("quantity", new WTParam(quantity));
                WTEvent event = WTEvent.Companion.revenueEvent(name, currency, amount, params);
                event.validate();
                return new TrackEventOperation(event, 1);
            }
            case 5: {
                JSONObject object = new JSONObject(TextUtil.requiredString(arguments, 0, "screen"));
                String name = ElbeViaContext.getRequiredString(object, "name", ElbeViaContext.MAX_EVENT_NAME);
                String displayName = object.optString("displayName", "");
                // displayName may be empty, in which case null is passed to WTScreen. Its
                // 100-character cap is a literal here rather than a named limit.
                ElbeViaContext.validateLength(0, 100, displayName, "displayName");
                WTScreen screen = new WTScreen(name, WTScreenType.PAGE, displayName.isEmpty() ? null : displayName,
                        "manual", ElbeViaContext.parseParams(object));
                screen.validate();
                return new ApiBridge(screen, 9);
            }
            // Start and stop take no payload; they map to run kinds 0 and 1.
            case 6:
                return new ElbeViaOperation(0);
            case 7:
                return new ElbeViaOperation(1);
            case 8:
                // getAsBool throws FRETypeMismatchException when argument 0 is not a Boolean; a
                // missing or null argument falls through to the rejection below.
                if (arguments != null && arguments.length > 0) {
                    FREObject argument = arguments[0];
                    if (argument != null) {
                        return new SetEnabledOperation(argument.getAsBool());
                    }
                }
                ErrorReporter.rejectArgument("Boolean argument is required.");
                return null;
            default:
                // Every other factory kind, including 9 for getAnalyticsData, becomes run kind 2.
                return new ElbeViaOperation(2);
        }
    }

    @Override
    public JSONObject run() throws JSONException {
        // Every run path first requires this extension's recorded initialization.
        ElbeViaContext.requireConfigured();
        if (kind == 0) {
            ElbeVia.startTracking();
            return ElbeViaContext.statusJson();
        }
        if (kind == 1) {
            ElbeVia.stopTracking();
            return ElbeViaContext.statusJson();
        }
        // Kind 2 returns the SDK's ADID and referrer, mapping null to JSON null so both keys are
        // present.
        Object adid = ElbeVia.getADID();
        Object referrer = ElbeVia.getReferrer();
        return new JSONObject()
                .put("adid", adid == null ? JSONObject.NULL : adid)
                .put("referrer", referrer == null ? JSONObject.NULL : referrer);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
