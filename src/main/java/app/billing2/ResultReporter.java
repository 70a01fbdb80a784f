/*
 * Carries asynchronous billing callbacks back to the main handler. Each report method wraps its
 * arguments, together with the stored context, session and request, into a task and posts it to
 * mainHandler. The two constructors differ only in parameter order and set the same fields.
 * Result, error and purchase-list reports use task kinds 4, 3 and 2.
 */
package app.billing2;

import app.billing.model.BillingResult;
import app.billing.model.Purchase;
import app.core.UiTask;
import app.core4.TaggedHolder;
import ir.melderel.referrersdk.broadcast.DispatchRunnable;

public final class ResultReporter {
    public final BillingContext context;
    public final BillingRequest request;
    public final BillingSession session;

    public ResultReporter(BillingContext ctx, BillingRequest req, BillingSession sess) {
        this.context = ctx;
        this.request = req;
        this.session = sess;
    }

    public ResultReporter(BillingContext ctx, BillingSession sess, BillingRequest req) {
        this.context = ctx;
        this.session = sess;
        this.request = req;
    }

    public void reportResult(BillingResult result) {
        BillingContext ctx = this.context;
        UiTask task = new UiTask(ctx, result, this.request, this.session, 4);
        ctx.mainHandler.post(task);
    }

    public void reportError(BillingResult result, Purchase purchase) {
        BillingContext ctx = this.context;
        DispatchRunnable runnable = new DispatchRunnable(ctx, this.session, this.request, result, purchase, 3);
        ctx.mainHandler.post(runnable);
    }

    public void reportPurchases(BillingResult result, TaggedHolder purchases) {
        BillingContext ctx = this.context;
        DispatchRunnable runnable = new DispatchRunnable(ctx, this.session, this.request, result, purchases, 2);
        ctx.mainHandler.post(runnable);
    }
}
