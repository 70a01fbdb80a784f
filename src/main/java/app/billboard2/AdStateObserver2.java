/*
 * Holds an AdStateNotifier and a LinkedHashMap of HeartbeatScheduler entries keyed by string, and
 * subscribes handlers to the notifier's destroy and complete signals as soon as it is built.
 */
package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import scheduler.HeartbeatScheduler;

import java.util.LinkedHashMap;

public final class AdStateObserver2 {
    public final AdStateNotifier notifier;
    public final LinkedHashMap<String, HeartbeatScheduler<Integer>> pendingStates;

    public AdStateObserver2(AdStateNotifier adStateNotifier) {
        // getClass() serves as a null check on the notifier.
        adStateNotifier.getClass();
        this.notifier = adStateNotifier;
        this.pendingStates = new LinkedHashMap<>();
        // Two ProgressCallback instances are given this observer: code 0 goes on destroySignal and
        // code 1 on completeSignal.
        adStateNotifier.destroySignal.observe(new ProgressCallback(this, 0));
        adStateNotifier.completeSignal.observe(new ProgressCallback(this, 1));
    }

}
