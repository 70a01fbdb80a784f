/*
 * Forwards the SDK's startup parameters for one request as a startupParams status event tagged
 * with the request id fixed at construction. Both the success and the failure payloads are built
 * with AppMetricaContext.startupResultToJson.
 */
package ext.appmetrica;

import io.appmetrica.analytics.StartupParamsCallback;

import org.json.JSONObject;

public final class StartupParamsHandler implements StartupParamsCallback {
    public final AppMetricaContext owner;
    public final String requestId;

    public StartupParamsHandler(AppMetricaContext context, String requestId) {
        this.owner = context;
        this.requestId = requestId;
    }

    @Override // io.appmetrica.analytics.StartupParamsCallback
    public final void onReceive(Result result) {
        String requestId = this.requestId;
        AppMetricaContext context = this.owner;
        try {
            // startupResultToJson builds the data; a JSON failure falls through to an error event
            // that keeps the request id.
            context.dispatchStatus("startupParams", AppMetricaContext.successEnvelope(requestId, AppMetricaContext.startupResultToJson(context, result)));
        } catch (Exception e) {
            context.dispatchError("requestStartupParams", requestId, e);
        }
    }

    @Override // io.appmetrica.analytics.StartupParamsCallback
    public final void onRequestError(Reason reason, Result result) {
        String requestId = this.requestId;
        AppMetricaContext context = this.owner;
        try {
            JSONObject errorPayload = new JSONObject();
            // A null reason is reported as UNKNOWN; otherwise the reason's value string is used.
            errorPayload.put("code", reason == null ? "UNKNOWN" : reason.value);
            errorPayload.put("message", "Unable to obtain AppMetrica startup parameters.");
            // Whatever the SDK did obtain is kept as partialResult, and a null result still gives
            // the three keys as JSON null.
            errorPayload.put("partialResult", AppMetricaContext.startupResultToJson(context, result));
            context.dispatchStatus("startupParams", AppMetricaContext.errorEnvelope(requestId, errorPayload));
        } catch (Exception e) {
            context.dispatchError("requestStartupParams", requestId, e);
        }
    }
}
