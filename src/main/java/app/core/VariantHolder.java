package app.core;

import android.content.Context;

import app.mediation.AdNetworkRegistry;
import app.mediation.FillCaches;
import app.mediation.NetworkChecker;
import dagger.internal.Provider;

/**
 * A provider built over one other provider; kind selects what it builds: 21 the ad-network
 * registry over the request caches, 22 a network checker over the application context.
 */
public final class VariantHolder implements Provider<Object> {
    public final Object value;
    public final int kind;

    public VariantHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 21:
                return new AdNetworkRegistry((FillCaches) ((Provider) this.value).get());
            case 22:
                return new NetworkChecker((Context) ((Provider) this.value).get(), 0);
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
