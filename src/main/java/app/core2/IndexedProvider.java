package app.core2;

import app.mediation.FillResults;
import app.mediation.FillStore;
import app.mediation.StateRegistry;
import dagger.internal.Provider;

/**
 * A provider built over one other provider; kind 1 gives the fill store over the fill results,
 * kind 2 the registry of shown-ad states over the fill store.
 */
public final class IndexedProvider implements Provider<Object> {
    public final Provider source;
    public final int kind;

    public IndexedProvider(Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new FillStore((FillResults) this.source.get());
            default:
                return new StateRegistry((FillStore) this.source.get());
        }
    }
}
