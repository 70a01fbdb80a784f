/*
 * Keeps an insertion-ordered map from string keys to lists of VideoBillboardAd. On construction it
 * subscribes an AdCallbackAction, built with this tracker and tag 1, to the notifier's
 * destroySignal.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class AdStateTracker {
    public final LinkedHashMap<String, java.util.List<VideoBillboardAd>> states;

    public AdStateTracker(AdStateNotifier adStateNotifier) {
        adStateNotifier.getClass();
        this.states = new LinkedHashMap();
        AdCallbackAction action = new AdCallbackAction(this, 1);
        adStateNotifier.destroySignal.observe(action);
    }
}
