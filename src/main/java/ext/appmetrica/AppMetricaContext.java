/*
 * Exposes the AppMetrica calls to the AIR runtime and holds the JSON event protocol they share.
 * getFunctions binds each ActionScript-visible name to an AppMetricaFunction that carries a
 * numeric id. The static helpers build envelopes with schemaVersion 1, a requestId and a success
 * flag; data is filled on success and error on failure, and the other is set to JSON null. Every
 * event in these files is sent through dispatchStatus, which stops sending once dispose has set
 * the disposed flag.
 */
package ext.appmetrica;

import com.adobe.fre.FREContext;
import com.zenvelor.ext.appmetrica.AppMetricaExtension;

import errors.ErrorReporter;

import io.appmetrica.analytics.StartupParamsCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppMetricaContext extends FREContext {
    /**
     * Volatile so that a dispose on one thread is seen by callers on any other thread, such as the
     * SDK callbacks that dispatch results.
     */
    public volatile boolean disposed;

    @Override // com.adobe.fre.FREContext
    public final Map getFunctions() {
        // The ids must match the switch in AppMetricaFunction.call. Id 8 has no case of its own
        // and is served by its default branch. All entries share this context.
        HashMap funcs = new HashMap();
        funcs.put("activate", new AppMetricaFunction(this, 0));
        funcs.put("setDataSendingEnabled", new AppMetricaFunction(this, 1));
        funcs.put("setAdvertisingIdentifiersTrackingEnabled", new AppMetricaFunction(this, 2));
        funcs.put("reportAppOpen", new AppMetricaFunction(this, 3));
        funcs.put("reportRevenue", new AppMetricaFunction(this, 4));
        funcs.put("requestDeferredDeeplink", new AppMetricaFunction(this, 5));
        funcs.put("requestStartupParams", new AppMetricaFunction(this, 6));
        funcs.put("sendEventsBuffer", new AppMetricaFunction(this, 7));
        funcs.put("getLibraryVersion", new AppMetricaFunction(this, 8));
        return funcs;
    }

    @Override // com.adobe.fre.FREContext
    public final void dispose() {
        this.disposed = true;
    }

    public static void ensureActivated() {
        // A null key means no activation has been recorded. Every caller in these files runs this
        // inside a try that catches Throwable and turns any failure into an error event.
        if (AppMetricaExtension.activatedApiKey() == null) {
            ErrorReporter.fail("AppMetrica has not been activated.");
        }
    }

    public static JSONObject startupResultToJson(AppMetricaContext context, StartupParamsCallback.Result result) throws JSONException {
        JSONObject payload = new JSONObject();
        // A missing result still yields all three keys as JSON null, so the receiver always sees a
        // fixed shape, e.g. {uuid:null, deviceId:null, deviceIdHash:null}.
        if (result == null) {
            Object o = JSONObject.NULL;
            payload.put("uuid", o);
            payload.put("deviceId", o);
            payload.put("deviceIdHash", o);
        } else {
            payload.put("uuid", result.uuid == null ? JSONObject.NULL : result.uuid);
            payload.put("deviceId", result.deviceId == null ? JSONObject.NULL : result.deviceId);
            payload.put("deviceIdHash", result.deviceIdHash == null ? JSONObject.NULL : result.deviceIdHash);
        }
        return payload;
    }

    public static JSONObject successEnvelope(String requestId, JSONObject data) throws JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("schemaVersion", 1);
        // A null request id is sent as an empty string, the same value AppMetricaFunction passes
        // for errors raised synchronously.
        envelope.put("requestId", requestId == null ? "" : requestId);
        envelope.put("success", true);
        envelope.put("data", data);
        envelope.put("error", JSONObject.NULL);
        return envelope;
    }

    public static JSONObject errorEnvelope(String requestId, JSONObject error) throws JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("schemaVersion", 1);
        envelope.put("requestId", requestId == null ? "" : requestId);
        envelope.put("success", false);
        envelope.put("data", JSONObject.NULL);
        envelope.put("error", error);
        return envelope;
    }

    public final void dispatchStatus(String code, JSONObject envelope) {
        // Events for a disposed context are dropped, and a failed dispatch is swallowed, so
        // callers never get an exception from here.
        if (!this.disposed) {
            try {
                dispatchStatusEventAsync(code, envelope.toString());
            } catch (Exception e) {
            }
        }
    }

    public final void dispatchError(String operation, String requestId, Throwable error) {
        try {
            JSONObject errorPayload = new JSONObject();
            errorPayload.put("code", error.getClass().getSimpleName());
            // Falls back to toString when the throwable has no message, so a bare
            // NullPointerException is reported as its class name; code carries only the simple
            // class name.
            errorPayload.put("message", error.getMessage() == null ? error.toString() : error.getMessage());
            errorPayload.put("operation", operation);
            dispatchStatus("error", errorEnvelope(requestId, errorPayload));
        } catch (Exception e) {
        }
    }
}
