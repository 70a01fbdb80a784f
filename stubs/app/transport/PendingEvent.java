// Stand-in for Firebase Performance's pending metric (com.google.firebase:firebase-perf, not served on Maven
// Central): a metric waiting to be sent, with the app state it was taken in.
package app.transport;

import app.perf.AppProcessState;

public final class PendingEvent {
    public final Object event;
    public final AppProcessState state;

    public PendingEvent(Object event, AppProcessState state) {
        this.event = event;
        this.state = state;
    }
}
