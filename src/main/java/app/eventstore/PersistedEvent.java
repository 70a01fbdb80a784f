/*
 * Immutable value pairing a stored event's numeric id with its TransportContext and Event.
 * Equality, hashing and text form cover all three fields.
 */
package app.eventstore;

import transport.Event;
import transport.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final Event event;

    public PersistedEvent(long eventId, TransportContext transportContext, Event event) {
        this.id = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            // transportContext.equals is called on this object's field, so both object fields must
            // be non-null or equals throws NullPointerException.
            if (this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The long id is folded to int by XOR-ing its two halves, then mixed with the two field
        // hashes using multiplier 1000003, which matches the fields compared in equals.
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
