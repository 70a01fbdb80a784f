package events;

import kotlin.jvm.functions.Function1;

import scheduler.HeartbeatScheduler;

public final class Observers {

    private Observers() {
    }

    /** Calls observer with every value the signal publishes from now on. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void observe(HeartbeatScheduler signal, Function1 observer) {
        signal.observe(observer);
    }
}
