package app.coroutines;

import android.support.v4.media.session.b_2;

import app.coroutines2.ContinuationBase;

import functions.FunctionRef;

import kotlin.coroutines.Continuation;

public final class PassThroughLambda extends ContinuationBase {

    /**
     * Passes the result to b_2.r, then returns it unchanged; the function reference is not invoked
     * here.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        b_2.r(result);
        return result;
    }

    public PassThroughLambda(FunctionRef function, Continuation completion) {
        super(function, completion);
    }
}
