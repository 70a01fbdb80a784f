/*
 * Keeps the AdStateNotifier and an insertion-ordered map from ad id to a Function0.
 * FullScreenAdView.show stores its handler here under the ad's id.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class AdHolderRegistry {
    public final AdStateNotifier notifier;
    public final LinkedHashMap<String, kotlin.jvm.functions.Function0<?>> holders;

    public AdHolderRegistry(AdStateNotifier notifier) {
        // A null notifier throws NullPointerException here.
        notifier.getClass();

        this.notifier = notifier;
        this.holders = new LinkedHashMap();
    }
}
