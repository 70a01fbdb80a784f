package jsonsetup;

import dagger.internal.Provider;

import ir.tapsell.mediation.core.moshi.MoshiFactory;

/**
 * Provides the SDK's Moshi setup; kind is the variant the callers pass.
 */
public final class JsonProviderFactory implements Provider<MoshiFactory> {
    public final int kind;

    public JsonProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final MoshiFactory get() {
        return new MoshiFactory();
    }
}
