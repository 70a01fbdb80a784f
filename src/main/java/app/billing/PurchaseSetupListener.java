/*
 * Waits for billing setup to finish. It then either starts the purchase flow with the stored
 * activity, SKU, command, listener and user id, or reports the setup failure to the listener.
 */
package app.billing;

import android.app.Activity;

import app.helper.RequestHelper;

import app.billing.model.BillingResult;

import app.billing2.ResultReporter;

public final class PurchaseSetupListener implements ResultCallback {
    public final Activity activity;
    public final MarketBillingHelper owner;
    public final String userId;
    public final ResultReporter listener;
    public final String cmd;
    public final String sku;

    public PurchaseSetupListener(MarketBillingHelper owner, Activity activity, String sku, String cmd, ResultReporter listener, String userId) {
        this.owner = owner;
        this.activity = activity;
        this.sku = sku;
        this.cmd = cmd;
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public void onResult(BillingResult result) {
        // Only response code 0 counts as a finished setup.
        boolean success = result.responseCode == 0;
        RequestHelper helper = this.owner.logger;
        if (success) {
            helper.debug("launchPurchaseFlow: Setup finished done.");
            this.owner.service.launchPurchaseFlow(this.owner.serviceContext, this.activity, this.sku, this.cmd, this.listener, this.userId);
            return;
        }
        RequestHelper.logError("launchPurchaseFlow: Finish setup with an error: " + result);
        // Wraps the setup result in a new code 3 result; the listener gets null as its second
        // argument.
        this.listener.reportError(new BillingResult(3, "launchPurchaseFlow: Finish setup with an error: " + result), null);
    }
}
