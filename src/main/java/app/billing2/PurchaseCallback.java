/*
 * Runs on the main handler and checks a captured session and request against the context's current
 * state. Kind 0 disposes the connection as an interrupted purchase. It does so only when the same
 * session is still current, the same request is still active and no payment activity is open. Any
 * other kind sends BILLING_FLOW_STARTED when the request is still first in the session's queue
 * holder.
 */
package app.billing2;

public final class PurchaseCallback implements Runnable {
    public final int kind;
    public final BillingContext context;
    public final BillingSession session;
    public final BillingRequest request;

    public PurchaseCallback(BillingContext billingContext, BillingSession billingSession, BillingRequest billingRequest, int kind) {
        this.kind = kind;
        this.context = billingContext;
        this.session = billingSession;
        this.request = billingRequest;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                BillingContext billingContext = this.context;
                BillingSession billingSession = this.session;
                BillingRequest billingRequest = this.request;
                BillingSession current = billingContext.currentConnection;
                // These are reference comparisons. A request captured as null, because no purchase
                // was in progress, never triggers disposal.
                if (current != billingSession || current == null || billingRequest == null || current.activeRequest != billingRequest || BillingGuard.isPaymentActivityOpen()) {
                    return;
                }
                billingContext.disposeConnection("Purchase interrupted on resume", true);
                return;
            }
            default: {
                BillingContext billingContext = this.context;
                BillingSession billingSession = this.session;
                BillingRequest billingRequest = this.request;
                // Checks requestQueue.first, so a request that is no longer at the front produces
                // no event.
                if (billingContext.currentConnection == billingSession && billingSession.requestQueue.first == billingRequest) {
                    billingContext.dispatchEvent("BILLING_FLOW_STARTED", "purchase", true, BillingContext.buildRequestObject(billingSession, billingRequest));
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
