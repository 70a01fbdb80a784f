/*
 * Logs a "purchase" event after ensuring the shared analytics instance exists, taking its
 * parameters from a JSON string in the first argument and converting it with jsonToBundle. Missing
 * or bad JSON gives an empty Bundle, so the event is still logged with no parameters. Exceptions
 * are logged and swallowed, and the function returns null.
 */
package firebase.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class LogPurchaseFunction implements FREFunction {
    public final AnalyticsContext owner;

    public LogPurchaseFunction(AnalyticsContext ownerContext) {
        this.owner = ownerContext;
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args) {
        try {
            if (!AnalyticsContext.ensureInitialized(owner))
                return null;

            String params = null;

            if (args != null && args.length > 0) {
                FREObject arg0 = args[0];

                if (arg0 != null)
                    params = arg0.getAsString();
            }

            android.os.Bundle bundle = AnalyticsContext.jsonToBundle(params);
            // Writes the converted parameters to the info log before sending, which shows what the
            // JSON turned into.
            android.util.Log.i("FA-ANE", "logPurchase bundle=" + bundle);
            owner.firebaseAnalytics.logEvent("purchase", bundle);
        } catch (Throwable t) {
            android.util.Log.e("FA-ANE", "logPurchase error", t);
        }

        return null;
    }
}
