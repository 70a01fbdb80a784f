/*
 * A Creator whose get pulls one instance from each of its four providers on every call and passes
 * them, in field order, to a new TriggerScheduler. kind is stored, but get builds the same kind of
 * object whatever its value.
 */
package core;

import app.billboard2.AdStateTracker;
import app.billboard2.PendingCallbacks;
import billboard.ElementStateTracker;
import dagger.internal.Provider;
import di.Creator;
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

/**
 * Kind 1 builds the TriggerScheduler from the notifier, the element states, the video registry and
 * the pending timed callbacks.
 */
public final class AdPresenterFactory implements Creator {
    public final Provider<?> notifier;
    public final Provider<?> elementStates;
    public final Provider<?> videoRegistry;
    public final Provider<?> pendingCallbacks;
    public final int kind;

    public AdPresenterFactory(Provider<?> notifier, Provider<?> elementStates, Provider<?> videoRegistry, Provider<?> pendingCallbacks, int kind) {
        this.notifier = notifier;
        this.elementStates = elementStates;
        this.videoRegistry = videoRegistry;
        this.pendingCallbacks = pendingCallbacks;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The casts are checked only here: a provider returning another type throws
        // ClassCastException from get, not from the constructor.
        return new TriggerScheduler((AdStateNotifier) notifier.get(), (ElementStateTracker) elementStates.get(),
                (AdStateTracker) videoRegistry.get(), (PendingCallbacks) pendingCallbacks.get());
    }
}
