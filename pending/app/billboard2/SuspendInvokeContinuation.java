/*
 * Holds the state of a suspended BillboardUtils.Companion.executeAndAwait call. When resumed,
 * invokeSuspend stores the value, sets the sign bit of labelBits and calls executeAndAwait again
 * with a null first argument and this continuation.
 */
package app.billboard2;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.ContinuationBase;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends ContinuationBase {
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        Object awaitResult = BillboardUtils.Companion.executeAndAwait(null, this);
        // The COROUTINE_SUSPENDED marker is returned unwrapped so the caller sees the suspension;
        // any other value is wrapped in a kotlin Result.
        return awaitResult == CoroutineSingletons.COROUTINE_SUSPENDED ? awaitResult : new Result(awaitResult);
    }

    public SuspendInvokeContinuation(Continuation continuation) {
        super(continuation);
    }
}
