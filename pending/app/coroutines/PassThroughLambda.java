/*
 * A continuation step with no state of its own, whose suspend body passes the incoming result
 * straight back and rethrows it only when it holds a failure.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PassThroughLambda extends ContinuationImpl {

    /**
     * Throws a failed result, then returns it unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    /**
     * Both the caller's completion and the coroutine context are handed to the base class
     * unchanged.
     */
    public PassThroughLambda(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
