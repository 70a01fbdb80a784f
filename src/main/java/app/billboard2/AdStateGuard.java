/*
 * Holds the context, state notifier and onboard ads holder. It also builds the
 * IllegalAdStateException used when a drawer trigger names an onboard ad id that is not found.
 */
package app.billboard2;

import android.content.Context;

import ads.OnboardAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException;

public final class AdStateGuard {
    public final Context context;
    public final AdStateNotifier notifier;
    public final OnboardAdsHolder tracker;

    public AdStateGuard(Context context, AdStateNotifier notifier, OnboardAdsHolder tracker) {
        context.getClass();
        notifier.getClass();
        tracker.getClass();

        this.context = context;
        this.notifier = notifier;
        this.tracker = tracker;
    }

    /**
     * Returns the exception and does not throw it; the caller decides whether to throw. For
     * errorDetail tap, the message ends with: No onboard ad was found with the provided id in
     * drawer, followed by tap in backquotes, then trigger.
     */
    public static final IllegalAdStateException createUnknownDrawerError(AdStateGuard guard, String errorDetail) {
        guard.getClass();
        return new IllegalAdStateException("Illegal Billboard ad state was encountered: ".concat("No onboard ad was found with the provided id in drawer `" + errorDetail + "` trigger."));
    }
}
