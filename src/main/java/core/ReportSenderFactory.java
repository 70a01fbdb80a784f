/*
 * Provides an AdStateSubscription built from the notifier provider's current result and the ad
 * store's held value. As a Creator it builds a new subscription on each get, so it needs
 * Memoizer.memoize to share one.
 */
package core;

import ads.OnboardAdsHolder;
import app.billboard2.AdStateSubscription;
import app.inject.ValueHolder;
import dagger.internal.Provider;
import di.Creator;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

/**
 * Kind 1 builds the reward notifier's AdStateSubscription over the notifier and the ad store.
 */
public final class ReportSenderFactory implements Creator {
    public final Provider<?> notifier;
    public final ValueHolder adStore;
    public final int kind;

    public ReportSenderFactory(Provider<?> notifier, ValueHolder adStore, int kind) {
        this.notifier = notifier;
        this.adStore = adStore;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Both casts throw ClassCastException if the provider or holder yields another type.
        return new AdStateSubscription((AdStateNotifier) notifier.get(), (OnboardAdsHolder) adStore.value);
    }
}
