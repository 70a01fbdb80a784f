/*
 * Runs on the UI thread to start showing an ad that TapsellContext.showAd has already taken out of
 * loadedAds. A "rewarded" format routes through a DataProvider, and any other format through a
 * ServiceProvider. Either one is wrapped in a DeferredAction and started with
 * RequestHelper.executeAsync. On any failure the ad goes back into loadedAds and an "adShowFailed"
 * event is sent.
 */
package tapsell.air;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import app.core2.DeferredAction;
import app.core2.RequestHelper;

import app.core3.ServiceProvider;

import data.provider.DataProvider;

public final class ShowAdTask implements Runnable {
    public final Activity activity;
    public final TapsellContext extension;
    public final LoadedAd loadedAd;
    public final String requestId;
    public final String adId;
    public final String format;

    public ShowAdTask(TapsellContext tapsellContext, String format, String adId, Activity activity, String requestId, LoadedAd loadedAd) {
        this.extension = tapsellContext;
        this.format = format;
        this.adId = adId;
        this.activity = activity;
        this.requestId = requestId;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void run() {
        TapsellContext tapsellContext = this.extension;
        String format = this.format;
        String adId = this.adId;
        Activity activity = this.activity;
        String requestId = this.requestId;
        LoadedAd loadedAd = this.loadedAd;
        // A disposed context has cleared loadedAds and stopped sending events, so nothing is
        // started and the ad is not put back.
        if (tapsellContext.disposed) {
            return;
        }
        try {
            if ("rewarded".equals(format)) {
                DataProvider dataProvider = new DataProvider();
                // The DataProvider carries the context, request id, loaded ad and activity for the
                // rewarded show.
                dataProvider.data = tapsellContext;
                dataProvider.context = requestId;
                dataProvider.target = loadedAd;
                dataProvider.extra = activity;
                if (adId != null) {
                    RequestHelper.executeAsync(new DeferredAction(adId, 11, activity, dataProvider));
                    return;
                } else {
                    // Intrinsics.throwJavaNpe throws a NullPointerException, so a null adId ends
                    // up in the catch below, and the return after it is not reached.
                    Intrinsics.throwJavaNpe("rewarded ad show");
                    return;
                }
            }
            // Any format other than "rewarded" takes this path, with the same four values passed
            // to the ServiceProvider constructor.
            ServiceProvider serviceProvider = new ServiceProvider(tapsellContext, requestId, loadedAd, activity);
            if (adId != null) {
                RequestHelper.executeAsync(new DeferredAction(adId, 10, activity, serviceProvider));
            } else {
                Intrinsics.throwJavaNpe("interstitial ad show");
            }
        } catch (Throwable throwable) {
            // put the ad back so it can be shown again
            tapsellContext.loadedAds.put(adId, loadedAd);
            String message = throwable.getMessage();
            // When the throwable has no message, its toString is used, for example the class name
            // alone for a bare NullPointerException.
            tapsellContext.sendAdShowFailed(requestId, loadedAd, message == null ? throwable.toString() : throwable.getMessage());
        }
    }
}
