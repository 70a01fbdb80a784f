/*
 * Builds one of two objects on each get call, chosen by kind. Kind 0 builds an AdElementBinding
 * from an ElementStateTracker and an AdStateNotifier; any other kind builds an AdRepository from a
 * RemoteDataSource and a LocalAdSource. first and second are read in that order and cast, so their
 * types must match the kind.
 */
package app.billboard2;

import app.data.AdRepository;
import app.data.LocalAdSource;
import billboard.ElementStateTracker;
import di.Lazy2;
import dagger.internal.Provider;
import ir.tapsell.mediation.billboard.ad.element.AdElementBinding;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

public final class AdElementFactory implements Provider {
    /**
     * 0 selects AdElementBinding; every other value selects AdRepository.
     */
    public final int kind;
    public final Lazy2 first;
    public final Lazy2 second;

    public AdElementFactory(Lazy2 first, Lazy2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        // Each call builds a new instance and caches nothing. If a Lazy2 holds the wrong type for
        // the kind, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ElementStateTracker elementStateTracker = (ElementStateTracker) this.first.get();
                AdStateNotifier adStateNotifier = (AdStateNotifier) this.second.get();
                AdElementBinding adElementBinding = new AdElementBinding(elementStateTracker, adStateNotifier);
                return adElementBinding;
            default:
                RemoteDataSource remoteDataSource = (RemoteDataSource) this.first.get();
                LocalAdSource localAdSource = (LocalAdSource) this.second.get();
                AdRepository adRepository = new AdRepository(remoteDataSource, localAdSource);
                return adRepository;
        }
    }
}
