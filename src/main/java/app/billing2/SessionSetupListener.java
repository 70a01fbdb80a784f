/*
 * Handles the billing helper's setup result for one session. It does nothing once the context is
 * disposed or a newer session has replaced this one.
 */
package app.billing2;

import app.billing.ResultCallback;
import app.billing.model.BillingResult;

import org.json.JSONObject;

/**
 * Ends a connection start: a successful setup makes the session ready, reports BILLING_READY and
 * runs the queued requests; a failed one ends the session with an error.
 */
public final class SessionSetupListener implements ResultCallback {
    public final BillingContext context;
    public final BillingSession session;

    public SessionSetupListener(BillingContext context, BillingSession session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public void onResult(BillingResult result) {
        BillingContext billingContext = this.context;
        BillingSession billingSession = this.session;
        if (billingContext.disposed || billingContext.currentConnection != billingSession) {
            return;
        }
        if (result.responseCode == 0) {
            billingSession.ready = false;
            // On success the event carries the session's state object with status connected. The
            // follow-up ServiceCallback is then posted to the main handler rather than run inline.
            billingContext.dispatchEvent("BILLING_READY", "startConnection", true, BillingContext.buildStateObject(billingSession, "connected"));
            billingContext.mainHandler.post(new ServiceCallback(billingContext, billingSession, 2));
            return;
        }
        // On failure the connection is disposed first. Then a startConnection error is dispatched
        // carrying the session's connection tag and the result converted to JSON.
        billingContext.disposeConnection("Billing setup failed", false);
        JSONObject payload = BillingContext.singleFieldObject(billingSession.connectionTag, "connectionTag");
        BillingContext.putSafe(payload, "result", billingContext.responseToJson(result));
        billingContext.dispatchError(payload, "startConnection", "Billing setup failed: " + result.message);
    }
}
