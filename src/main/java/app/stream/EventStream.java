package app.stream;

import kotlin.jvm.functions.Function1;
import scheduler.HeartbeatScheduler;

/**
 * A source of events that a listener is built for.
 */
public interface EventStream {

    /**
     * Hands each event to onNext; an exception onNext throws goes to onError instead.
     */
    static <T> void observe(HeartbeatScheduler<T> events, Function1<? super Throwable, ?> onError,
                            Function1<? super T, ?> onNext) {
        events.observe(value -> {
            try {
                return onNext.invoke(value);
            } catch (Throwable t) {
                return onError.invoke(t);
            }
        });
    }
}
