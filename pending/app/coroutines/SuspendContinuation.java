package app.coroutines;

import android.support.v4.media.session.b_2;

import app.coroutines2.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends BaseContinuation {

    /**
     * Passes the result to b_2.r, then returns it unchanged as the final value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        b_2.r(result);
        return result;
    }


    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

}
