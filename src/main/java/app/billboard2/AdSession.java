/*
 * Holds the context, MoshiRoomAdapter, state notifier, onboard ads holder and event store that are
 * used to record ad events, plus its own HeartbeatScheduler of Unit subscribers. addNewEvent hands
 * each event to a DeferredAdAction built with this session and kind 1.
 */
package app.billboard2;

import app.context.ContextHolder;
import ads.OnboardAdsHolder;
import scheduler.HeartbeatScheduler;
import ir.tapsell.mediation.billboard.ad.event.Event;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import kotlin.Unit;

public final class AdSession {
    public final ContextHolder context;
    public final MoshiRoomAdapter owner;
    public final AdStateNotifier notifier;
    public final OnboardAdsHolder tracker;
    public final AdEventStore eventStore;
    public final HeartbeatScheduler<Unit> subscribers;

    public AdSession(ContextHolder context, MoshiRoomAdapter adapter, AdStateNotifier notifier, OnboardAdsHolder tracker, AdEventStore store) {
        // Each getClass call rejects a null argument with NullPointerException before any field is
        // assigned.
        context.getClass();
        adapter.getClass();
        notifier.getClass();
        tracker.getClass();
        store.getClass();

        this.context = context;
        this.owner = adapter;
        this.notifier = notifier;
        this.tracker = tracker;
        this.eventStore = store;
        this.subscribers = new HeartbeatScheduler<>();
    }

    public final void addNewEvent(Event event) {
        // A new DeferredAdAction is built for every event and invoked immediately, with this
        // session and kind 1.
        new DeferredAdAction(this, 1, event).invoke();
    }
}
