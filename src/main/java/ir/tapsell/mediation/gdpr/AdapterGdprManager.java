/*
 * Base for per-network consent handling: onRequestConsent passes the activity and consent flag
 * straight to the subclass's setUserConsent, and subclasses may override it to add steps.
 */
package ir.tapsell.mediation.gdpr;

import android.app.Activity;

import adapter.AdapterComponent;

public abstract class AdapterGdprManager<T extends AdapterComponent> {

    public abstract void setUserConsent(Activity activity, boolean hasConsent);

    public void onRequestConsent(Activity activity, boolean hasConsent) {
        setUserConsent(activity, hasConsent);
    }
}
