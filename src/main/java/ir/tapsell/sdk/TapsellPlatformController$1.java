/*
 * Handles the response to the SDK configuration request. On a successful body it stores the
 * configuration as JSON in preferences, with an expiry time fifteen minutes ahead, and also stores
 * the disable-location flag. It then initializes LifecycleRegistry and, when the response enables
 * IAB, creates an ApplicationStarter. Error bodies and exceptions are ignored, so a failed request
 * leaves the previously stored configuration as it was.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.utils.GsonHelper;

import zalbero.TapsellHelper;

import lifecycle.LifecycleRegistry;

class TapsellPlatformController$1 extends ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel> {
    public final Context context;

    public TapsellPlatformController$1(Context context) {
        this.context = context;
    }

    @Override
    public final void onSuccessBody(SdkConfigurationResponseModel response) {
        String json = GsonHelper.getCustomGson().toJson((Object) response);
        PreferencesManager instance = PreferencesManager.getInstance();
        Context context = this.context;
        // The preferences manager is initialized with the context before the first write.
        instance.initialize(context);
        instance.putString("sdk-configuration-key", json);
        // The stored configuration expires after 15 minutes.
        long expireTime = System.currentTimeMillis() + 900000L;
        // The expiry is written through a separate editor and applied, which commits it to disk in
        // the background.
        SharedPreferences.Editor editor = PreferencesManager.getInstance().getPreferences().edit();
        editor.putLong("config-expire", expireTime);
        editor.apply();
        PreferencesManager.getInstance().putBoolean(this.context, "disable-location", response.getDisableLocation());
        LifecycleRegistry.init();
        if (response.isIabEnabled()) {
            // The new ApplicationStarter is not kept in any variable; only its construction is
            // needed.
            new ApplicationStarter(TapsellHelper.application);
        }
    }

    @Override
    public final void onErrorBody(DefaultErrorModel errorModel) {
    }

    @Override
    public final void onException(Throwable t) {
    }
}
