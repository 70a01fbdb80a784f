/*
 * Connection callbacks for one session, chosen by kind. Kind 0 is installed as the client's
 * disconnect listener and reposts itself as kind 1 to the main handler. Kind 1 disposes the
 * connection only if this session is still current, so a disconnect from a replaced session is
 * ignored. Every other kind asks the context to run the session's next queued operation.
 */
package app.billing2;

public final class ServiceCallback implements Runnable {
    public final int kind;
    public final BillingContext context;
    public final BillingSession session;

    public ServiceCallback(BillingContext billingContext, BillingSession billingSession, int kind) {
        this.kind = kind;
        this.context = billingContext;
        this.session = billingSession;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                BillingContext billingContext = this.context;
                BillingSession billingSession = this.session;
                billingContext.mainHandler.post(new ServiceCallback(billingContext, billingSession, 1));
                return;
            }
            case 1: {
                BillingContext billingContext = this.context;
                BillingSession billingSession = this.session;
                if (billingContext.currentConnection == billingSession) {
                    billingContext.disposeConnection("Billing service disconnected", true);
                }
                return;
            }
            case 2:
                this.context.runNextOperation(this.session);
                return;
            default:
                this.context.runNextOperation(this.session);
                return;
        }
    }
}
