/*
 * Exposes the first and firstOrNull terminal flow operators to Java callers, who pass the
 * continuation of the suspending call themselves.
 */
package flows;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Terminal flow operators called with an explicit continuation.
 */
public final class FlowOperators {

    private FlowOperators() {
    }

    /**
     * Returns the first value, or COROUTINE_SUSPENDED while waiting; an empty flow fails.
     */
    public static Object first(Flow<?> flow, Continuation<Object> continuation) {
        return FlowKt.first(flow, continuation);
    }

    /**
     * An empty flow gives null instead.
     */
    public static Object firstOrNull(Flow<?> flow, Continuation<Object> continuation) {
        return FlowKt.firstOrNull(flow, continuation);
    }
}
