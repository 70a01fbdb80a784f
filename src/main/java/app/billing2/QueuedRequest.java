/*
 * Runs on the main handler. It turns a native call into a BillingRequest with a random
 * MelderelNative# tag, passing "inapp" as the fallback item type. The request is queued on the
 * current session only when the context is not disposed and the session is usable; purchases face
 * extra checks and become the session's active request. After queueing, runNextOperation is
 * called. Each rejection goes through dispatchOperationFailure with a reason code.
 */
package app.billing2;

import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;

import app.billing.MarketBillingHelper;
import app.billing.model.ConnectionInfo;
import app.core4.TaggedHolder;

public final class QueuedRequest implements Runnable {
    public final BillingContext context;
    public final String action;
    public final String productId;
    public final String itemType;
    public final String extraA;
    public final String extraB;
    public final List skuList;

    public QueuedRequest(BillingContext billingContext, String action, String productId, String itemType, String extraA, String extraB, List skuList) {
        this.context = billingContext;
        this.action = action;
        this.productId = productId;
        this.itemType = itemType;
        this.extraA = extraA;
        this.extraB = extraB;
        this.skuList = skuList;
    }

    @Override
    public final void run() {

        BillingContext billingContext = this.context;
        String action = this.action;
        String productId = this.productId;
        String itemType = this.itemType;
        String extraA = this.extraA;
        String extraB = this.extraB;
        List skuList = this.skuList;
        BillingSession activeSession = billingContext.currentConnection;
        BillingRequest req = new BillingRequest(action, productId, BillingContext.normalizeProductType(itemType, "inapp"), extraA, extraB, skuList, "MelderelNative#" + UUID.randomUUID().toString());
        // The request is built before this check so that a rejection can still be reported with
        // it.
        if (!billingContext.disposed && activeSession != null && !activeSession.ready) {
            MarketBillingHelper client = activeSession.client;
            ConnectionInfo connectionInfo = client.connectionInfo;
            if (!client.disposed && connectionInfo != null && connectionInfo.connected) {

                if ("purchase".equals(action)) {
                    // Only one purchase runs at a time: an active request or an open payment
                    // activity yields "busy".
                    if (activeSession.activeRequest != null || BillingGuard.isPaymentActivityOpen()) {

                        billingContext.dispatchOperationFailure(activeSession, req, "busy");
                        return;
                    }
                    // extraA comes from the purchase call's first argument. Without it the
                    // purchase fails as "launch_failed" before any session state changes.
                    if (extraA == null || extraA.isEmpty()) {

                        billingContext.dispatchOperationFailure(activeSession, req, "launch_failed");
                        return;
                    }
                    // This is set before queueing, so a second purchase arriving before this one
                    // finishes sees it and is rejected as busy.
                    activeSession.activeRequest = req;
                }

                TaggedHolder taggedHolder = activeSession.requestQueue;
                boolean isPurchase = "purchase".equals(action);

                // Purchases jump ahead of queued requests.
                ArrayDeque queue = (ArrayDeque) taggedHolder.second;
                if (isPurchase) {
                    queue.addFirst(req);
                } else {
                    queue.addLast(req);
                }

                billingContext.runNextOperation(activeSession);
                return;
            }
        }

        // Reached when the context is disposed, there is no session, the session's ready flag is
        // still true, the client is disposed or it is not connected. activeSession may be null
        // here.
        billingContext.dispatchOperationFailure(activeSession, req, "not_ready");
    }
}
