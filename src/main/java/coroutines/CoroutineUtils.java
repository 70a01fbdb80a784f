/*
 * Lets Java call kotlinx's suspending delay and job check by passing the continuation directly.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.JobKt;

/**
 * Suspending helpers called with an explicit continuation.
 */
public final class CoroutineUtils {

    private CoroutineUtils() {
    }

    /**
     * Returns COROUTINE_SUSPENDED while it waits, or Unit when no wait is needed.
     */
    public static Object delay(long millis, Continuation<? super Unit> continuation) {
        return DelayKt.delay(millis, continuation);
    }

    /**
     * Throws CancellationException once the context's job is no longer active.
     */
    public static void ensureActive(CoroutineContext context) {
        JobKt.ensureActive(context);
    }
}
