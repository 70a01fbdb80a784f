/*
 * Native function with two fixed answers. The no-argument constructor gives kind 1, which always
 * returns the number 2. The BillingContext constructor gives kind 0, which returns whether a
 * payment activity is open.
 */
package app.billing2;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class StatusFunction implements FREFunction {
    public final int kind;

    public StatusFunction() {
        this.kind = 1;
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args) {
        switch (this.kind) {
            case 0:
                try {
                    return FREObject.newObject(BillingGuard.isPaymentActivityOpen());
                } catch (Exception ignored) {
                    return null;
                }
            default:
                try {
                    return FREObject.newObject(2);
                } catch (Exception ignored) {
                    return null;
                }
        }
    }

    public StatusFunction(BillingContext billingContext) {
        this.kind = 0;
    }
}
