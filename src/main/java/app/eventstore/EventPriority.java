/*
 * Immutable holder for one int priority value.
 */
package app.eventstore;

public final class EventPriority {
    public final int value;

    public EventPriority(int priority) {
        this.value = priority;
    }
}
