/*
 * Receives the SDK's deferred deep link answer for one request and forwards it as a
 * deferredDeeplink status event carrying the request id given at construction. Success and failure
 * share that event code and differ only in the envelope's success flag.
 */
package ext.appmetrica;

import io.appmetrica.analytics.DeferredDeeplinkListener;

import org.json.JSONObject;

public final class DeferredDeeplinkHandler implements DeferredDeeplinkListener {
    public final AppMetricaContext owner;
    public final String requestId;

    public DeferredDeeplinkHandler(AppMetricaContext context, String requestId) {
        this.owner = context;
        this.requestId = requestId;
    }

    @Override // io.appmetrica.analytics.DeferredDeeplinkListener
    public final void onDeeplinkLoaded(String s) {
        String requestId = this.requestId;
        AppMetricaContext context = this.owner;
        try {
            JSONObject data = new JSONObject();
            data.put("deeplink", s);
            context.dispatchStatus("deferredDeeplink", AppMetricaContext.successEnvelope(requestId, data));
        } catch (Exception e) {
            // If building the event fails, the error goes out under the generic error code but
            // keeps this request's id.
            context.dispatchError("requestDeferredDeeplink", requestId, e);
        }
    }

    @Override // io.appmetrica.analytics.DeferredDeeplinkListener
    public final void onError(DeferredDeeplinkListener.Error error, String s) {
        Object referrer = s;
        AppMetricaContext context = this.owner;
        String requestId = this.requestId;
        try {
            JSONObject errorPayload = new JSONObject();
            errorPayload.put("code", error.name());
            // The code is the SDK enum constant's name, and referrer becomes JSON null when
            // absent, so that key is always present.
            errorPayload.put("message", error.getDescription());
            errorPayload.put("referrer", referrer == null ? JSONObject.NULL : referrer);
            context.dispatchStatus("deferredDeeplink", AppMetricaContext.errorEnvelope(requestId, errorPayload));
        } catch (Exception e) {
            context.dispatchError("requestDeferredDeeplink", requestId, e);
        }
    }
}
