package app.mediation;

import app.core.CoreComponent;
import dagger.internal.Provider;

/**
 * Hands on one of the core component's objects; kind 0 gives the request executor, any other
 * kind the Moshi factory.
 */
public final class SettingsProvider implements Provider<Object> {
    public final int kind;
    public final CoreComponent module;

    public SettingsProvider(CoreComponent coreComponent, int kind) {
        this.kind = kind;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.module.getExecutor();
            default:
                return this.module.provideMoshi();
        }
    }
}
