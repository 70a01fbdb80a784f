package app.billboard2;

import app.subscription.Subscribable;
import app.subscription.Subscribers;
import app.util.SubscriptionUtils;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

public final class AdStateObserver {
    public final LinkedHashMap listeners;

    public AdStateObserver(AdStateNotifier notifier) {
        notifier.getClass();

        this.listeners = new LinkedHashMap();
        // The destroy and reward callbacks are registered once, at construction, and stay
        // registered for the observer's lifetime.
        MutationCallback destroyCallback = new MutationCallback(this, 0);
        SubscriptionUtils.add(notifier.destroySignal, destroyCallback);
        MutationCallback rewardCallback = new MutationCallback(this, 1);
        SubscriptionUtils.add(notifier.rewardSignal, rewardCallback);
    }

    /**
     * Listeners are grouped per ad id. A group is created on the first subscription for that id
     * and is never removed here.
     */
    public final void subscribe(String adUniqueId, mc.l_2 listener) {
        adUniqueId.getClass();

        LinkedHashMap outerMap = this.listeners;
        Subscribable innerMap = (Subscribable) outerMap.get(adUniqueId);
        if (innerMap == null) {
            innerMap = new Subscribers();
            outerMap.put(adUniqueId, innerMap);
        }
        SubscriptionUtils.add(innerMap, listener);
    }
}
