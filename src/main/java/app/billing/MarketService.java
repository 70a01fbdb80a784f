/*
 * Asks the bound market billing service for a buy intent for one product, sending the current
 * connection's developer payload. On success it hands the intent, helper, reporter and item type
 * to PaymentActivity, which shows the payment screen. Each failure is reported through the
 * reporter's reportError with a null purchase, and the call ends there.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.helper.RequestHelper;

import app.billing.model.BillingResult;
import app.billing.model.ConnectionCallbacks;
import app.billing.model.DetailedBillingResult;
import app.billing2.PaymentActivity;
import app.billing2.ResultReporter;

/** Starts the market's payment screen for one product through the payment activity. */
public final class MarketService {
    public final MarketBillingHelper helper;

    public MarketService(MarketBillingHelper helper) {
        this.helper = helper;
    }

    public void launchPurchaseFlow(Context serviceContext, Activity activity, String sku, String itemType, ResultReporter listener, String userId) {
        ConnectionCallbacks connection = helper.connection;
        // With no connection, the payload sent to the market is null.
        String payload = connection == null ? null : connection.payload;
        helper.logger.debug("Constructing buy intent for " + sku + ", item type: " + itemType + ", user: " + userId);
        try {
            Bundle buyIntentBundle = helper.requireService().getBuyIntent(MarketBillingHelper.API_VERSION,
                    serviceContext.getPackageName(), sku, itemType, payload);
            // Any nonzero market code ends the flow here. The result keeps that code as both the
            // response code and the market code, with fromLaunch set to true.
            int response = MarketBillingHelper.responseCodeOf(buyIntentBundle);
            if (response != 0) {
                RequestHelper.logError("Unable to buy item, Error response: " + MarketBillingHelper.describeResponse(response));
                listener.reportError(new DetailedBillingResult(response, "Unable to buy item", "launch_failed", 0, response, true), null);
                return;
            }
            PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            if (buyIntent == null) {
                // A zero code that comes without the intent is reported as -1002.
                listener.reportError(new BillingResult(-1002, "Bundle returned from getBuyIntent() doesn't contain BUY_INTENT."), null);
                return;
            }
            PaymentActivity.start(activity, buyIntent, helper, listener, itemType);
        } catch (Exception e) {
            RequestHelper.logError("Failed to launch the payment flow: " + e.getClass().getSimpleName());
            // A RemoteException maps to -1001. Any other exception, including one thrown by
            // requireService, maps to -1004.
            listener.reportError(new BillingResult(e instanceof RemoteException ? -1001 : -1004, "Failed to launch the payment flow."), null);
        }
    }
}
