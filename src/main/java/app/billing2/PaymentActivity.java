/*
 * Takes a buy intent through static fields that start fills and onCreate empties, then launches
 * the market's payment screen for a result. The helper turns that result into a billing result and
 * a purchase, which go once to the reporter before the activity finishes. The payment-open flag is
 * raised before launch and lowered in onDestroy.
 */
package app.billing2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.billing.MarketBillingHelper;
import app.billing.model.BillingResult;
import app.billing.model.DetailedBillingResult;
import app.billing.model.Purchase;

/**
 * Shows the market's payment screen for the purchase that owns the payment flow and hands its
 * outcome to the purchase's reporter. While it is open, BillingGuard reports the payment activity
 * as open.
 */
public final class PaymentActivity extends Activity {
    static final int REQUEST_CODE = 10001;

    /**
     * Handoff from start to the next onCreate. The fields are read and cleared under the class
     * lock, so one start feeds at most one activity instance.
     */
    static PendingIntent pendingBuyIntent;
    static MarketBillingHelper pendingHelper;
    static ResultReporter pendingReporter;
    static String pendingItemType;

    private ResultReporter reporter;
    private MarketBillingHelper helper;
    private String itemType;
    /**
     * Set by the first report so that any later report is ignored.
     */
    private boolean reported;

    public static void start(Activity activity, PendingIntent buyIntent, MarketBillingHelper helper, ResultReporter reporter, String itemType) {
        synchronized (PaymentActivity.class) {
            pendingBuyIntent = buyIntent;
            pendingHelper = helper;
            pendingReporter = reporter;
            pendingItemType = itemType;
        }
        activity.startActivity(new Intent(activity, PaymentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent;
        synchronized (PaymentActivity.class) {
            buyIntent = pendingBuyIntent;
            helper = pendingHelper;
            reporter = pendingReporter;
            itemType = pendingItemType;
            pendingBuyIntent = null;
            pendingHelper = null;
            pendingReporter = null;
            pendingItemType = null;
        }
        // With no pending intent or reporter, for example when an activity is recreated after the
        // fields were cleared, the activity closes without reporting.
        if (buyIntent == null || reporter == null) {
            finish();
            return;
        }
        BillingGuard.paymentActivityOpen = true;
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            // A failed launch is reported as -1004 with no market code. The flag raised above is
            // lowered when finish leads to onDestroy.
            report(new DetailedBillingResult(-1004, "Failed to send intent.", "launch_failed", 0, null, true), null);
            finish();
            return;
        }
        Runnable started;
        synchronized (PaymentOperation.class) {
            started = PaymentOperation.callback;
        }
        if (started != null) {
            // The started callback is posted on the reporter context's main handler only after the
            // payment screen was sent.
            reporter.context.mainHandler.post(started);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Object[] outcome = helper.handlePaymentResult(resultCode, data, itemType);
        report((BillingResult) outcome[0], (Purchase) outcome[1]);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BillingGuard.paymentActivityOpen = false;
    }

    private void report(BillingResult result, Purchase purchase) {
        if (reported) {
            return;
        }
        reported = true;
        synchronized (PaymentOperation.class) {
            // Only the purchase whose developer payload owns the payment operation is marked as
            // completing.
            if (PaymentOperation.activePayload != null && PaymentOperation.activePayload.equals(reporter.request.payload)) {
                PaymentOperation.completing = true;
            }
        }
        reporter.reportError(result, purchase);
    }
}
