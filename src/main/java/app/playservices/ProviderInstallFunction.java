/*
 * Native-extension function that starts a ProviderInstallTask for the context's Activity, with
 * results reported back through ProviderInstallCallbacks. It needs a non-null Activity and must be
 * called on the main looper's thread. Any Exception raised on the way is printed and sent as an
 * "extension:error" status event instead of being thrown to the caller.
 */
package app.playservices;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.distriqt.core.utils.LogUtil;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;

import app.security.ProviderInstallTask;

public final class ProviderInstallFunction implements FREFunction {
    public static final int RESULT_OK = 0;

    public final FREObject call(FREContext context, FREObject[] args) {
        try {
            LogUtil.d("com.distriqt.playservices.Base", "b", "call");
            Activity activity = context.getActivity();
            ProviderInstallCallbacks callbacks = new ProviderInstallCallbacks(context);
            GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
            // A null activity throws NullPointerException with this message, which the catch below
            // turns into an error event.
            Preconditions.checkNotNull(activity, "Context must not be null");
            // Called from any thread other than the main looper's, this throws
            // IllegalStateException, which is also reported as an error event.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("Must be called on the UI thread");
            }
            ProviderInstallTask installTask = new ProviderInstallTask(activity, callbacks);
            installTask.execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while dispatching the error event is ignored, and the function returns
            // null in every case.
            try {
                context.dispatchStatusEventAsync("extension:error", e.getLocalizedMessage());
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
