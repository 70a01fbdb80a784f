/*
 * Builds one of two mediation objects from six injected providers, chosen by kind: 0 yields an
 * AdNetworkManager and any other value a SessionState. The same fields fill different constructor
 * slots in each case, so what each provider must supply depends on kind; for example,
 * prefsProvider must yield an AdNetworkRegistry for kind 0 but FillCaches otherwise. Each get call
 * constructs a new object.
 */
package app.mediation;

import dagger.internal.Provider;

import androidx.room.y_2;
import app.core2.Dispatcher2;
import app.core2.ServiceModule;
import app.core2.PrefsHolder;
import app.dispatch.CacheProvider;
import app.dispatch.DbProvider;
import app.dispatch.AppProvider;
import app.context.ContextHolder;
import zalbero.TapsellHelper;

public final class MediatorProvider implements Provider {
    public final int kind;
    public final SettingsProvider appProvider;
    public final Provider configProvider;
    public final CacheProvider cacheProvider;
    public final Provider prefsProvider;
    public final DbProvider dbProvider;
    public final AppProvider serviceProvider;

    public MediatorProvider(SettingsProvider appProvider, Provider configProvider, CacheProvider cacheProvider, Provider prefsProvider, DbProvider dbProvider, AppProvider serviceProvider, int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.configProvider = configProvider;
        this.cacheProvider = cacheProvider;
        this.prefsProvider = prefsProvider;
        this.dbProvider = dbProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A provider wired with the wrong type for this kind fails at these casts with
                // ClassCastException.
                Dispatcher2 d = (Dispatcher2)this.appProvider.get();
                FillCaches c = (FillCaches)this.configProvider.get();
                ContextHolder h = (ContextHolder)this.cacheProvider.get();
                AdNetworkRegistry l = (AdNetworkRegistry)this.prefsProvider.get();
                // For kind 0, the config store and the settings come straight from the service
                // modules held by the db and service providers rather than from their get methods,
                // and the config store is checked for null first.
                ServiceModule mod = (ServiceModule) this.dbProvider.module;
                y_2 cs = mod.provideConfigStore();
                TapsellHelper.checkNonNull(cs);
                PrefsHolder se = ((ServiceModule) this.serviceProvider.module).provideSettings();
                return new AdNetworkManager(d, c, h, l, cs, se);
            default:
                Dispatcher2 d2 = (Dispatcher2)appProvider.get();
                AdNetworkConfigRepository c2 = (AdNetworkConfigRepository)configProvider.get();
                ContextHolder h2 = (ContextHolder)this.cacheProvider.get();
                FillCaches l2 = (FillCaches)this.prefsProvider.get();
                // In this branch the same two providers are read through get instead.
                y_2 cs2 = (y_2)this.dbProvider.get();
                PrefsHolder se2 = (PrefsHolder)this.serviceProvider.get();
                return new SessionState(d2, c2, h2, l2, cs2, se2);
        }
    }
}
