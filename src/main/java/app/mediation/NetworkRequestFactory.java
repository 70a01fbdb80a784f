/*
 * Builds one of two objects from six injected providers, choosing by kind. The same six fields
 * feed either constructor, so each field's meaning depends on kind. For kind 2 they give two
 * network checkers, the package lookup, a y_2, the Moshi factory and a tagged adapter. Otherwise
 * they give the session state, fill store, network registry, checker, scheduler and app status.
 */
package app.mediation;

import androidx.room.y_2;

import app.core2.AppStatus;
import app.packages.PackageLookup;
import common.TaggedAdapter;
import dagger.internal.Provider;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import scheduling.Scheduler;

/**
 * A provider built over six other providers; kind 2 gives the ad-network config repository, kind 3
 * the ad request handler.
 */
public final class NetworkRequestFactory implements Provider<Object> {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;
    public final int kind;

    public NetworkRequestFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any kind other than 2 falls to the default branch, so kind 3 and any unknown kind both
        // build the ad request handler.
        switch (this.kind) {
            case 2:
                // Each get() result is cast to the type at its position, so a provider wired in a
                // different order fails here with ClassCastException.
                return new AdNetworkConfigRepository((NetworkChecker) first.get(), (NetworkChecker) second.get(), (PackageLookup) third.get(),
                        (y_2) fourth.get(), (MoshiFactory) fifth.get(), (TaggedAdapter) sixth.get());
            default:
                // A new handler is built on each get() call, and none is cached here.
                return new lorveno.AdRequestHandler((SessionState) first.get(), (FillStore) second.get(), (AdNetworkRegistry) third.get(),
                        (NetworkChecker) fourth.get(), (Scheduler) fifth.get(), (AppStatus) sixth.get());
        }
    }
}
