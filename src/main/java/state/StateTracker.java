/*
 * Pairs an untyped notifier object with a state store, both fixed at construction.
 */
package state;

public final class StateTracker {
    public final Object notifier;
    public final StateStore store;

    public StateTracker(Object notifier, StateStore store) {
        this.notifier = notifier;
        this.store = store;
    }
}
