package app.core;

import app.billing.model.BillingResult;
import app.billing2.BillingContext;
import app.billing2.BillingRequest;
import app.billing2.BillingSession;
import app.core2.RequestHelper;
import app.mediation.AdRequestStarter;

import tapsell.air.LoadFailureNotifier;
import tapsell.air.TapsellContext;

/**
 * Work posted to the UI thread by the extensions. kind 4 hands a billing consume result to its
 * request; kind 5 runs an action for an AIR call and
 * reports what it throws as that call's error; kind 6 starts an ad request whose failure goes
 * back as adLoadFailed.
 */
public final class UiTask implements Runnable {
    public final Object context;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public UiTask(Object context, Object first, Object second, Object third, int kind) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                ((BillingContext) context).finishQuery((BillingSession) third, (BillingRequest) second, (BillingResult) first, null);
                return;
            }
            case 5: {
                TapsellContext tapsell = (TapsellContext) context;
                try {
                    ((Runnable) first).run();
                } catch (Throwable throwable) {
                    tapsell.sendError((String) second, (String) third, throwable);
                }
                return;
            }
            case 6: {
                TapsellContext tapsell = (TapsellContext) context;
                String requestId = (String) first;
                String format = (String) second;
                String zoneId = (String) third;
                LoadFailureNotifier notifier = new LoadFailureNotifier(tapsell, requestId, format, zoneId);
                RequestHelper.executeAsync(new AdRequestStarter(zoneId, notifier, "rewarded".equals(format) ? 1 : 0));
                return;
            }
            default:
        }
    }
}
