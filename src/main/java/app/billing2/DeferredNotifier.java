/*
 * Posted runnable that disposes the billing connection. Kind 0 uses the reason "Context disposed"
 * with false, and any other kind uses "Connection closed" with true. Both kinds do nothing while a
 * payment activity is open.
 */
package app.billing2;

public final class DeferredNotifier implements Runnable {
    public final int kind;
    public final BillingContext context;

    public DeferredNotifier(BillingContext billingContext, int kind) {
        this.kind = kind;
        this.context = billingContext;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                if (BillingGuard.isPaymentActivityOpen()) {
                    return;
                }
                this.context.disposeConnection("Context disposed", false);
                return;
            default:
                if (BillingGuard.isPaymentActivityOpen()) {
                    return;
                }
                this.context.disposeConnection("Connection closed", true);
                return;
        }
    }
}
