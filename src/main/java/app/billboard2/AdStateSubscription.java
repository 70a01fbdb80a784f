/*
 * Pairs an AdStateNotifier with an OnboardAdsHolder. The getClass() calls throw
 * NullPointerException on a null argument, so both final fields are non-null once built.
 */
package app.billboard2;

import ads.OnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

public final class AdStateSubscription {
    public final AdStateNotifier notifier;
    public final OnboardAdsHolder observer;

    public AdStateSubscription(AdStateNotifier adStateNotifier, OnboardAdsHolder onboardAdsHolder) {
        adStateNotifier.getClass();
        onboardAdsHolder.getClass();
        this.notifier = adStateNotifier;
        this.observer = onboardAdsHolder;
    }
}
