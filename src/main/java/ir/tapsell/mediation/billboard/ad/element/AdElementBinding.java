/*
 * Pairs one ElementStateTracker with one AdStateNotifier; the constructor stores both references
 * as given, and neither can be reassigned afterwards.
 */
package ir.tapsell.mediation.billboard.ad.element;

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;

import billboard.ElementStateTracker;

public final class AdElementBinding {
    public final ElementStateTracker tracker;
    public final AdStateNotifier notifier;

    public AdElementBinding(ElementStateTracker tracker, AdStateNotifier notifier) {
        this.tracker = tracker;
        this.notifier = notifier;
    }
}
