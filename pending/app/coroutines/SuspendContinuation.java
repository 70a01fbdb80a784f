package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendContinuation extends RestrictedContinuationImpl {

    /**
     * Throws a failed result, then returns it unchanged as the final value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }


    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

}
