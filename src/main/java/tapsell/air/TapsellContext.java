/*
 * Extension context for the AIR runtime, and the hub that the Tapsell native functions run
 * through. getFunctions exposes six ExtensionFunction entries that call requestAd, showAd or the
 * initialize and consent paths. Results go back to ActionScript only as status events whose JSON
 * body is built by buildResponse. Loaded ads are kept in loadedAds, keyed by ad id. showAd removes
 * an ad before showing it, and the ad is put back whenever the show cannot start. After dispose
 * sets disposed, no further events are dispatched.
 */
package tapsell.air;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import app.core.UiTask;

import app.util.Strings;

import reporting.ErrorReporter;

import app.text.MessageFormatter;

import zalbero.TapsellHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TapsellContext extends FREContext {

    /**
     * Read by ShowAdTask and by both dispatch methods, so work queued before dispose stops
     * quietly.
     */
    public volatile boolean disposed;
    public volatile boolean initialized;
    /**
     * Maps an ad id to its LoadedAd. An entry is absent while its ad is being shown.
     */
    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap();

    /**
     * The ctx argument is not used. Nothing is posted to an activity that is finishing or
     * destroyed.
     */
    public static void postToActivity(TapsellContext ctx, Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.runOnUiThread(new ActivityRestorer(activity));
    }

    /**
     * Upper-cases only the first character, so "rewarded" gives "Rewarded". An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String capitalize(String s) {
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Each put has its own try, so one failing field does not drop the others. A null error is
     * stored as JSONObject.NULL, so the "error" key is still present, for example
     * {"schemaVersion":1,"requestId":"","success":true,"data":{...},"error":null}.
     */
    public static JSONObject buildResponse(String requestId, boolean success, JSONObject data, JSONObject error) {
        JSONObject json = new JSONObject();
        try { json.put("schemaVersion", 1); } catch (Exception ignored) {}
        try { json.put("requestId", requestId == null ? "" : requestId); } catch (Exception ignored) {}
        try { json.put("success", success); } catch (Exception ignored) {}
        try { json.put("data", data); } catch (Exception ignored) {}
        try { json.put("error", error == null ? JSONObject.NULL : error); } catch (Exception ignored) {}
        return json;
    }

    /**
     * The error code is the exception's simple class name, for example "IllegalArgumentException",
     * and the operation names the native function that failed.
     */
    public final void sendError(String operation, String requestId, Throwable throwable) {
        String message = throwable.getMessage();
        dispatchEvent("error", requestId, "", "", "", throwable.getClass().getSimpleName(),
                message == null ? throwable.toString() : throwable.getMessage(), operation);
    }

    /**
     * Builds a failure response with success false, an error object holding code, message and
     * operation, and a data object holding format, zoneId and adId.
     */
    public final void dispatchEvent(String event, String requestId, String format, String zoneId, String adId,
                              String errorCode, String message, String operation) {
        JSONObject error = new JSONObject();
        try { error.put("code", errorCode); } catch (Exception ignored) {}
        try { error.put("message", message == null ? "Unknown Tapsell error." : message); } catch (Exception ignored) {}
        try { error.put("operation", operation); } catch (Exception ignored) {}

        JSONObject data = new JSONObject();
        try { data.put("format", format); } catch (Exception ignored) {}
        try { data.put("zoneId", zoneId); } catch (Exception ignored) {}
        try { data.put("adId", adId); } catch (Exception ignored) {}

        JSONObject response = buildResponse(requestId, false, data, error);
        if (!disposed) {
            // dispatchStatusEventAsync can throw once the runtime context is gone, and that is
            // ignored so reporting never raises a second error.
            try { dispatchStatusEventAsync(event, response.toString()); } catch (Exception ignored) {}
        }
    }

    @Override
    public final void dispose() {
        disposed = true;
        // Clearing the map drops all loaded ads, so later showAd calls find nothing for any ad id.
        loadedAds.clear();
    }

    public final void sendAdShowFailed(String requestId, LoadedAd loadedAd, String message) {
        String format = loadedAd.format;
        String zoneId = loadedAd.zoneId;
        String adId = loadedAd.adId;
        // Format, zone and ad id come from the loaded ad itself, so a rewarded ad reports the
        // operation "showRewardedAd".
        dispatchEvent("adShowFailed", requestId, format, zoneId, adId, "AD_SHOW_FAILED", message, "show" + capitalize(format) + "Ad");
    }

    /**
     * Keys in extra are copied after the three standard fields, so an extra key named "format",
     * "zoneId" or "adId" replaces that field.
     */
    public final void dispatchSuccess(String event, String requestId, String format, String zoneId, String adId, JSONObject extra) {
        JSONObject data = new JSONObject();
        try { data.put("format", format); } catch (Exception ignored) {}
        try { data.put("zoneId", zoneId); } catch (Exception ignored) {}
        try { data.put("adId", adId); } catch (Exception ignored) {}
        if (extra != null) {
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = extra.opt(key);
                try { data.put(key, value); } catch (Exception ignored) {}
            }
        }
        JSONObject response = buildResponse(requestId, true, data, null);
        if (!disposed) {
            try { dispatchStatusEventAsync(event, response.toString()); } catch (Exception ignored) {}
        }
    }

    @Override
    public final Map getFunctions() {
        HashMap functions = new HashMap();
        functions.put("initialize", new ExtensionFunction(this, 0));
        functions.put("setUserConsent", new ExtensionFunction(this, 1));
        functions.put("requestRewardedAd", new ExtensionFunction(this, 2));
        functions.put("requestInterstitialAd", new ExtensionFunction(this, 3));
        functions.put("showRewardedAd", new ExtensionFunction(this, 4));
        functions.put("showInterstitialAd", new ExtensionFunction(this, 5));
        return functions;
    }

    /**
     * The first argument is the zone id and the second is the request id, both read as trimmed
     * strings. True only means the request was queued on the UI thread.
     */
    public final FREObject requestAd(String format, FREObject[] args)
            throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        String zoneId = TapsellHelper.getTrimmedString(args, 0, "zoneId");
        String requestId = TapsellHelper.getTrimmedString(args, 1, "requestId");
        // The result is discarded. The call only triggers the warning when no usable activity
        // exists, and the next use of currentActivity throws in that case.
        currentActivity();
        checkInitialized();
        String operation = "request" + capitalize(format) + "Ad";
        currentActivity().runOnUiThread(new UiTask(this,
                new UiTask(this, requestId, format, zoneId, 6), operation, requestId, 5));
        return FREObject.newObject(true);
    }

    /**
     * An activity that is missing, finishing or destroyed counts as unavailable. It is reported as
     * a warning and null is returned.
     */
    public final Activity currentActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ErrorReporter.warn("AIR activity is unavailable.");
            return null;
        }
        return activity;
    }

    public final void checkInitialized() {
        // The flag is only checked here. Callers go on with their work after this method returns.
        if (!initialized) {
            ErrorReporter.warn("Tapsell has not finished initialization.");
        }
    }

    /**
     * The first argument is the ad id and the second is the request id. The ad is claimed by
     * removing it from the map, so two show calls for the same id cannot both get it.
     */
    public final FREObject showAd(String format, FREObject[] args)
            throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        String adId = TapsellHelper.getTrimmedString(args, 0, "adId");
        String requestId = TapsellHelper.getTrimmedString(args, 1, "requestId");
        Activity activity = currentActivity();
        checkInitialized();
        ConcurrentHashMap map = loadedAds;
        // the ad is taken out while it is shown and put back if it can't be
        LoadedAd loadedAd = (LoadedAd) map.remove(adId);
        if (loadedAd != null) {
            String loadedFormat = loadedAd.format;
            // A format mismatch, such as showRewardedAd on an ad loaded as interstitial, puts the
            // ad back untouched and reports an error instead of showing it.
            if (!format.equals(loadedFormat)) {
                map.put(adId, loadedAd);
                ErrorReporter.error(Strings.appendTwo(MessageFormatter.format("Ad ", adId, " was loaded as ", loadedFormat, ", not "), format, "."));
                return null;
            }
            try {
                activity.runOnUiThread(new ShowAdTask(this, format, adId, activity, requestId, loadedAd));
            } catch (Throwable throwable) {
                // If the show cannot even be queued, the ad is restored before the Throwable goes
                // up to ExtensionFunction, which reports it.
                map.put(adId, loadedAd);
                throw throwable;
            }
            return FREObject.newObject(true);
        }
        // An unknown or already claimed ad id gets a warning and a null result.
        ErrorReporter.warn(Strings.concat3("No loaded ad exists for adId ", adId, "."));
        return null;
    }
}
