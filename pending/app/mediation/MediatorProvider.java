package app.mediation;

import dagger.internal.Provider;

import app.core2.ConfigStore;
import app.core2.Dispatcher2;
import app.core2.ServiceModule;
import app.core2.Settings;
import app.dispatch.ContextHolderProvider;
import app.dispatch.ServiceModuleHolder;
import app.dispatch.SettingsHolder;
import app.context.ContextHolder;
import zalbero.TapsellHelper;

/**
 * Every get() builds a new manager, and kind selects which one.
 */
public final class MediatorProvider implements Provider {
    public final int kind;
    public final AppProvider appProvider;
    public final Provider configProvider;
    public final ContextHolderProvider cacheProvider;
    public final Provider prefsProvider;
    public final ServiceModuleHolder dbProvider;
    public final SettingsHolder serviceProvider;

    public MediatorProvider(AppProvider appProvider, Provider configProvider, ContextHolderProvider cacheProvider, Provider prefsProvider, ServiceModuleHolder dbProvider, SettingsHolder serviceProvider, int kind) {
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
        // Kind 0 builds an AdNetworkManager and any other value an AdFillManager. The same fields
        // are cast to different types per kind, so the providers passed in must match the kind or
        // get() throws ClassCastException.
        switch (this.kind) {
            case 0:
                Dispatcher2 d = (Dispatcher2)this.appProvider.get();
                FillCaches c = (FillCaches)this.configProvider.get();
                ContextHolder h = (ContextHolder)this.cacheProvider.get();
                AdNetworkRegistry l = (AdNetworkRegistry)this.prefsProvider.get();
                // In this branch the config store and settings come from the holders' modules. A
                // null config store fails at checkNonNull rather than inside the manager.
                ServiceModule mod = (ServiceModule) this.dbProvider.module;
                ConfigStore cs = mod.configStore();
                TapsellHelper.checkNonNull(cs);
                Settings se = ((ServiceModule) this.serviceProvider.module).settings();
                return new AdNetworkManager(d, c, h, l, cs, se);
            default:
                Dispatcher2 d2 = (Dispatcher2)appProvider.get();
                AdNetworkConfigRepository c2 = (AdNetworkConfigRepository)configProvider.get();
                ContextHolder h2 = (ContextHolder)this.cacheProvider.get();
                FillCaches l2 = (FillCaches)this.prefsProvider.get();
                // The default branch asks the holders themselves through get().
                ConfigStore cs2 = (ConfigStore)this.dbProvider.get();
                Settings se2 = (Settings)this.serviceProvider.get();
                return new AdFillManager(d2, c2, h2, l2, cs2, se2);
        }
    }
}
