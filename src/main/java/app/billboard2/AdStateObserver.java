/*
 * Keeps one HeartbeatScheduler of listeners for each ad unique id. At construction it hooks one
 * MutationCallback to the notifier's destroy signal and another to its reward signal. subscribe
 * adds a listener under an id and creates that id's scheduler on first use.
 */
package app.billboard2;

import kotlin.jvm.functions.Function1;
import scheduler.HeartbeatScheduler;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class AdStateObserver {
    public final LinkedHashMap<String, HeartbeatScheduler<Object>> listeners;

    public AdStateObserver(AdStateNotifier notifier) {
        notifier.getClass();

        this.listeners = new LinkedHashMap();
        // listeners is assigned before this is handed to either callback. Kind 0 goes to
        // destroySignal and kind 1 to rewardSignal.
        MutationCallback destroyCallback = new MutationCallback(this, 0);
        notifier.destroySignal.observe(destroyCallback);
        MutationCallback rewardCallback = new MutationCallback(this, 1);
        notifier.rewardSignal.observe(rewardCallback);
    }

    public final void subscribe(String adUniqueId, Function1 listener) {
        // A null id throws NullPointerException; the listener is not checked.
        adUniqueId.getClass();

        LinkedHashMap<String, HeartbeatScheduler<Object>> outerMap = this.listeners;
        HeartbeatScheduler<Object> innerMap = outerMap.get(adUniqueId);
        // The first subscription for an id creates and stores its scheduler. Later subscriptions
        // reuse it, so repeated calls add listeners, not schedulers.
        if (innerMap == null) {
            innerMap = new HeartbeatScheduler<>();
            outerMap.put(adUniqueId, innerMap);
        }
        innerMap.observe(listener);
    }
}
