package app.billboard2;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import observing.SignalObservers;

import java.util.LinkedHashMap;

public final class AdStateObserver2 {
    public final AdStateNotifier notifier;
    public final LinkedHashMap pendingStates;

    public AdStateObserver2(AdStateNotifier adStateNotifier) {
        adStateNotifier.getClass();
        this.notifier = adStateNotifier;
        this.pendingStates = new LinkedHashMap<>();
        SignalObservers.subscribe(adStateNotifier.destroySignal, new ProgressCallback(this, 0));
        SignalObservers.subscribe(adStateNotifier.completeSignal, new ProgressCallback(this, 1));
    }

}
