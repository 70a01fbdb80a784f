package ext.appmetrica;

import android.app.Activity;

import com.adobe.fre.FREObject;
import com.zenvelor.ext.appmetrica.AppMetricaExtension;

import app.text.TextUtil;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

/**
 * Activates AppMetrica with the API key in the first argument, once per process: the key is
 * recorded under the activation lock, and later calls return true without activating again.
 */
public final class ActivationTask {
    public final AppMetricaContext owner;
    public final FREObject[] args;

    public ActivationTask(AppMetricaContext owner, FREObject[] args) {
        this.owner = owner;
        this.args = args;
    }

    public FREObject activate() throws Exception {
        String apiKey = TextUtil.requiredString(args, 0, "apiKey");
        synchronized (AppMetricaExtension.activationLock()) {
            if (AppMetricaExtension.activatedApiKey() == null) {
                Activity activity = owner.getActivity();
                if (activity == null) {
                    throw new IllegalStateException("AIR activity is unavailable.");
                }
                AppMetrica.activate(activity.getApplicationContext(), AppMetricaConfig.newConfigBuilder(apiKey).build());
                AppMetricaExtension.markActivated(apiKey);
            }
        }
        return FREObject.newObject(true);
    }
}
