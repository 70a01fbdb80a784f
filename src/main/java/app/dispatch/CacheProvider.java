package app.dispatch;

import app.core.CoreComponent;
import dagger.internal.Provider;

/**
 * Hands on one of the core component's objects; kind 1 gives the network helper, any other kind
 * the task scheduler.
 */
public final class CacheProvider implements Provider<Object> {
    public final int kind;
    public final CoreComponent module;

    public CacheProvider(CoreComponent coreComponent, int kind) {
        this.kind = kind;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return this.module.getNetworkHelper();
            default:
                return this.module.provideEventSender();
        }
    }
}
