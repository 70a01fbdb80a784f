/*
 * Maps native calls by kind. Kinds 0 and 1 start a connection without or with a forced restart.
 * Kind 2 schedules a connection close, kind 3 schedules the interrupted-purchase check and kind 4
 * reports whether the session is usable. Any other kind returns the ElbeVia status as a JSON
 * string. Work that changes the connection is posted to mainHandler instead of running inside the
 * call.
 */
package app.billing2;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import app.billing.MarketBillingHelper;
import app.billing.model.ConnectionInfo;

/**
 * One native function per kind. Kinds 0 to 4 expect a BillingContext and any other kind a
 * ElbeViaContext; the wrong context type throws ClassCastException.
 */
public final class FunctionRouter implements FREFunction {
    public final int kind;
    public final FREContext context;

    public FunctionRouter(FREContext freContext, int kind) {
        this.kind = kind;
        this.context = freContext;
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args) {
        switch (this.kind) {
            case 0:
                return ((BillingContext) this.context).startConnection(args, false);
            case 1:
                return ((BillingContext) this.context).startConnection(args, true);
            case 2: {
                BillingContext billingContext = (BillingContext) this.context;
                // While a payment activity is open the close is refused and false is returned.
                // Otherwise true only means the close was queued, not that it has run.
                if (BillingGuard.isPaymentActivityOpen()) {
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
                billingContext.mainHandler.post(new DeferredNotifier(billingContext, 1));
                try {
                    return FREObject.newObject(true);
                } catch (Exception ignored) {
                    return null;
                }
            }
            case 3: {
                BillingContext billingContext = (BillingContext) this.context;
                BillingSession billingSession = billingContext.currentConnection;
                // The session and its active purchase are captured now. The posted callback
                // disposes only if both are still current when it runs, so a purchase that
                // finished in the meantime is left alone.
                BillingRequest billingRequest = billingSession == null ? null : billingSession.activeRequest;
                billingContext.mainHandler.post(new PurchaseCallback(billingContext, billingSession, billingRequest, 0));
                return null;
            }
            case 4: {
                BillingContext billingContext = (BillingContext) this.context;
                BillingSession billingSession = billingContext.currentConnection;
                boolean ready = false;
                // This is the same usability test as ConnectionStarter's reuse check: the session
                // must have ready set to false, a client that is not disposed and a live
                // connection, and no active request unless a payment activity is open.
                if (!billingContext.disposed && billingSession != null && !billingSession.ready) {
                    MarketBillingHelper client = billingSession.client;
                    ConnectionInfo connectionInfo = client.connectionInfo;
                    ready = !client.disposed && connectionInfo != null && connectionInfo.connected && (billingSession.activeRequest == null || BillingGuard.isPaymentActivityOpen());
                }
                try {
                    return FREObject.newObject(ready);
                } catch (Exception ignored) {
                    return null;
                }
            }
            default: {
                com.zenvelor.ext.elbevia.ElbeViaContext elbeViaContext = (com.zenvelor.ext.elbevia.ElbeViaContext) this.context;
                try {
                    return FREObject.newObject(com.zenvelor.ext.elbevia.ElbeViaContext.statusJson().toString());
                } catch (Exception | LinkageError th) {
                    elbeViaContext.dispatchError("getState", "", th);
                    return null;
                }
            }
        }
    }
}
