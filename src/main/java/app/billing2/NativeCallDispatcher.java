/*
 * Turns raw native arguments into billing work by kind. Kinds 0, 1 and 2 and any other kind above
 * 4 post a QueuedRequest to the main handler: 0 queries purchases, 1 purchases, 2 consumes and the
 * rest query products. Kind 3 dispatches an acknowledged event at once, and kind 4 posts a logging
 * switch. Argument positions differ per kind, so the caller's argument order must match these
 * indices; FRE exceptions propagate to the caller.
 */
package app.billing2;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NativeCallDispatcher {
    public final int kind;
    public final BillingContext context;

    public NativeCallDispatcher(BillingContext billingContext, int kind) {
        this.kind = kind;
        this.context = billingContext;
    }

    public final void dispatch(FREObject[] args) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException {
        switch (this.kind) {
            case 0: {
                String productId = BillingContext.getStringArg(args, 1);
                String itemType = BillingContext.getStringArg(args, 0);
                BillingContext billingContext = this.context;
                billingContext.mainHandler.post(new QueuedRequest(billingContext, "queryPurchases", productId, itemType, null, null, null));
                return;
            }
            case 1: {
                // The purchase layout is 0 extraA, 1 item type, 2 extraB and 3 product id.
                // QueuedRequest rejects the purchase as launch_failed when extraA is empty.
                String productId = BillingContext.getStringArg(args, 3);
                String itemType = BillingContext.getStringArg(args, 1);
                String extraA = BillingContext.getStringArg(args, 0);
                String extraB = BillingContext.getStringArg(args, 2);
                BillingContext billingContext = this.context;
                billingContext.mainHandler.post(new QueuedRequest(billingContext, "purchase", productId, itemType, extraA, extraB, null));
                return;
            }
            case 2: {
                String productId = BillingContext.getStringArg(args, 1);
                String extraB = BillingContext.getStringArg(args, 0);
                BillingContext billingContext = this.context;
                // Consume always uses item type "inapp" whatever the arguments say; index 0
                // becomes extraB and index 1 the product.
                billingContext.mainHandler.post(new QueuedRequest(billingContext, "consume", productId, "inapp", null, extraB, null));
                return;
            }
            case 3: {
                // No request is queued for this kind. The acknowledged event is dispatched
                // synchronously and carries only the purchase token from index 0.
                JSONObject singleFieldObject = BillingContext.singleFieldObject(BillingContext.getStringArg(args, 0), "purchaseToken");
                this.context.dispatchEvent("BILLING_ACKNOWLEDGED", "acknowledge", true, singleFieldObject);
                return;
            }
            case 4: {
                // Null or empty args, or a null first argument, give false, so logging is switched
                // off.
                boolean value = args != null && args.length > 0 && args[0] != null && args[0].getAsBool();
                BillingContext billingContext = this.context;
                billingContext.mainHandler.post(new LogSwitch(billingContext, value));
                return;
            }
            default: {
                String productId = BillingContext.getStringArg(args, 2);
                String itemType = BillingContext.getStringArg(args, 1);
                // Index 0 must be an FREArray or null. Any other type throws ClassCastException,
                // which NativeFunction reports as invalid arguments.
                FREArray skuArray = (FREArray) args[0];
                ArrayList skuList = new ArrayList();
                if (skuArray != null) {
                    long length = skuArray.getLength();
                    for (long j = 0; j < length; j++) {
                        FREObject objectAt = skuArray.getObjectAt(j);
                        // Null elements are skipped, so the list can be shorter than the array.
                        if (objectAt != null) {
                            skuList.add(objectAt.getAsString());
                        }
                    }
                }
                BillingContext billingContext = this.context;
                billingContext.mainHandler.post(new QueuedRequest(billingContext, "queryProducts", productId, itemType, null, null, skuList));
                return;
            }
        }
    }
}
