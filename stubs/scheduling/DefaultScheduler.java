// Stand-in for the data transport library's default scheduler (not served on Maven Central): the
// event store events are written to, and the work scheduler that uploads them.
package scheduling;

import eventstore.EventStore;

import transport.TransportContext;

public final class DefaultScheduler {

    /** Schedules the upload of a transport context's events. */
    public interface WorkScheduler {
        void schedule(TransportContext transportContext, int attemptNumber, boolean force);
    }

    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public DefaultScheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
