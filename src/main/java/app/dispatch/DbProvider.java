package app.dispatch;

import app.core.CoreComponent;
import app.core2.ServiceModule;
import dagger.internal.Provider;

/**
 * Hands on one of the core component's objects; kind 1 gives the application context, any other
 * kind the SDK config store.
 */
public final class DbProvider implements Provider<Object> {
    public final int kind;
    public final CoreComponent module;

    public DbProvider(CoreComponent coreComponent, int kind) {
        this.kind = kind;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return ((ServiceModule) this.module).context;
            default:
                return this.module.provideConfigStore();
        }
    }
}
