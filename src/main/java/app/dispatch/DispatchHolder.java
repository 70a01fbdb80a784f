package app.dispatch;

import app.core.CoreComponent;
import dagger.internal.Provider;

/**
 * Hands on one of the core component's objects; kind 4 is the SDK's Moshi.
 */
public final class DispatchHolder implements Provider<Object> {
    public final int kind;
    public final CoreComponent module;

    public DispatchHolder(CoreComponent coreComponent, int kind) {
        this.kind = kind;
        this.module = coreComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 4:
                return this.module.provideMoshi();
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
