package app.mediation;

import android.content.Context;

import dagger.internal.Provider;

/**
 * The mediator's proxy role (MediatorModule.configProvider): the application context, its settings
 * and the installed-package lookup. Consent handling and the request scheduler are handed it.
 */
public final class ProxyManager {
    public final Context context;
    public final Provider settings;
    public final Object packageLookup;

    public ProxyManager(Context context, Provider settings, Object packageLookup) {
        this.context = context;
        this.settings = settings;
        this.packageLookup = packageLookup;
    }
}
