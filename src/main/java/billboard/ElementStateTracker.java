/*
 * Keeps seven insertion-ordered maps of per-element records, six of them typed as string keys to
 * HeartbeatScheduler values. At construction it registers a callback on the ad state notifier's
 * destroy signal.
 */
package billboard;

import app.dispatch.CallbackWrapper;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import java.util.LinkedHashMap;

import scheduler.HeartbeatScheduler;

public final class ElementStateTracker {

    public final LinkedHashMap<String, HeartbeatScheduler<String>> clickHandlers;
    public final LinkedHashMap<String, HeartbeatScheduler<String>> visibilityRecords;
    public final LinkedHashMap<String, HeartbeatScheduler<String>> elementStates;
    public final LinkedHashMap<String, HeartbeatScheduler<String>> timers;
    public final LinkedHashMap animations;
    public final LinkedHashMap<String, HeartbeatScheduler<String>> bindings;
    public final LinkedHashMap<String, HeartbeatScheduler<String>> listeners;

    public ElementStateTracker(AdStateNotifier adStateNotifier) {
        // A null notifier throws NullPointerException here, before any map is created.
        adStateNotifier.getClass();
        clickHandlers = new LinkedHashMap();
        visibilityRecords = new LinkedHashMap();
        elementStates = new LinkedHashMap();
        timers = new LinkedHashMap();
        animations = new LinkedHashMap();
        bindings = new LinkedHashMap();
        listeners = new LinkedHashMap();
        // The wrapper is built from this tracker and the integer 19. It is created only after
        // every map is assigned, so a callback that reaches this tracker finds the maps already
        // set.
        CallbackWrapper callbackWrapper = new CallbackWrapper(this, 19);

        adStateNotifier.destroySignal.observe(callbackWrapper);
    }
}
