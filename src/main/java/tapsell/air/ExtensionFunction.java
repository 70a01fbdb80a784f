/*
 * Bridges the AIR runtime's native function calls to the Tapsell context. Each instance holds one
 * index, set by TapsellContext.getFunctions, and call branches on it. Branches 0 and 1 queue their
 * work on the UI thread. Branches 2 to 5 hand the argument array to requestAd or showAd. Any
 * Throwable is caught and reported through sendError as an "error" status event under the
 * function's operation name, and AIR gets false, or null if even that object cannot be built.
 */
package tapsell.air;

import app.core.UiTask;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONObject;

import app.concurrent.SwitchTask;
import app.core2.RequestHelper;
import app.mediation.SetUserConsentLambda;

public final class ExtensionFunction implements FREFunction {

    public final TapsellContext extension;
    public final int index;

    public ExtensionFunction(TapsellContext extension, int index) {
        this.index = index;
        this.extension = extension;
    }

    @Override
    public final FREObject call(FREContext context, FREObject[] args) {
        // index selects which exported function this instance implements
        TapsellContext tapsell = this.extension;
        // Indices 0 to 5 match the names registered in TapsellContext.getFunctions.
        switch (this.index) {
            case 0:
                try {
                    // A repeat call does not initialize again. It dispatches an "initialized"
                    // success event with alreadyInitialized set to true and returns true.
                    if (tapsell.initialized) {
                        JSONObject data = new JSONObject();
                        try { data.put("alreadyInitialized", Boolean.TRUE); } catch (Exception e) { }
                        tapsell.dispatchSuccess("initialized", "", "", "", "", data);
                        return FREObject.newObject(true);
                    }
                    Activity activity = tapsell.currentActivity();
                    // If currentActivity returns null, the call on it throws here. The catch below
                    // then reports the failure as an "initialize" error.
                    tapsell.currentActivity().runOnUiThread(new UiTask(tapsell, new SwitchTask(tapsell, 10, activity), "initialize", "", 5));
                    return FREObject.newObject(true);
                } catch (Throwable throwable) {
                    tapsell.sendError("initialize", "", throwable);
                    // FREObject.newObject declares checked exceptions, so building the false
                    // result gets its own try and falls back to null.
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
            case 1:
                try {
                    // A missing array, an empty array or a null first argument all become an
                    // IllegalArgumentException, which the catch reports as a setUserConsent error.
                    if (args == null || args.length <= 0 || args[0] == null) {
                        throw new IllegalArgumentException("consent is required.");
                    }
                    boolean consent = args[0].getAsBool();
                    // The activity is captured here because the lambda below runs later and passes
                    // this instance to SetUserConsentLambda.
                    Activity activity = tapsell.currentActivity();
                    tapsell.checkInitialized();
                    // The consent change is started on the UI thread through
                    // RequestHelper.executeAsync, so true only means it was queued.
                    tapsell.currentActivity().runOnUiThread(new UiTask(tapsell, (Runnable) () -> RequestHelper.executeAsync(new SetUserConsentLambda(activity, consent)), "setUserConsent", "", 5));
                    return FREObject.newObject(true);
                } catch (Throwable throwable) {
                    tapsell.sendError("setUserConsent", "", throwable);
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
            case 2:
                try {
                    return tapsell.requestAd("rewarded", args);
                } catch (Throwable throwable) {
                    tapsell.sendError("requestRewardedAd", "", throwable);
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
            case 3:
                try {
                    return tapsell.requestAd("interstitial", args);
                } catch (Throwable throwable) {
                    tapsell.sendError("requestInterstitialAd", "", throwable);
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
            case 4:
                try {
                    return tapsell.showAd("rewarded", args);
                } catch (Throwable throwable) {
                    tapsell.sendError("showRewardedAd", "", throwable);
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
            // Index 5, and any index outside 0 to 4, is treated as showInterstitialAd.
            default:
                try {
                    return tapsell.showAd("interstitial", args);
                } catch (Throwable throwable) {
                    tapsell.sendError("showInterstitialAd", "", throwable);
                    try { return FREObject.newObject(false); } catch (Exception e) { return null; }
                }
        }
    }
}
