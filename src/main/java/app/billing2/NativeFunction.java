/*
 * Adapts a NativeCallDispatcher to FREFunction. Every call returns null, and any exception thrown
 * while reading arguments or posting work becomes an "Invalid native arguments" error event under
 * this function's name.
 */
package app.billing2;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public final class NativeFunction implements FREFunction {
    public final BillingContext context;
    public final NativeCallDispatcher dispatcher;
    public final String functionName;

    public NativeFunction(BillingContext billingContext, NativeCallDispatcher nativeCallDispatcher, String functionName) {
        this.context = billingContext;
        this.dispatcher = nativeCallDispatcher;
        this.functionName = functionName;
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args) {
        NativeCallDispatcher nativeCallDispatcher = this.dispatcher;
        try {
            nativeCallDispatcher.dispatch(args);
            return null;
        } catch (Exception ignored) {
            this.context.dispatchError(null, this.functionName, "Invalid native arguments");
            return null;
        }
    }
}
