package app.dispatch;

import app.core.CoreComponent;
import app.core2.ServiceModule;
import app.packages.PackageLookup;
import dagger.internal.Provider;

/**
 * Hands on one of the core component's objects; kind 1 gives a lookup of installed apps, any
 * other kind the SDK's preferences.
 */
public final class AppProvider implements Provider<Object> {
    public final int kind;
    public final CoreComponent module;

    public AppProvider(CoreComponent coreComponent, int kind) {
        this.kind = kind;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new PackageLookup(((ServiceModule) this.module).context);
            default:
                return this.module.provideSettings();
        }
    }
}
