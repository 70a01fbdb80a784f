package sentry;

import app.coroutines2.ContinuationBase;
import app.coroutines.a_2;
import kotlin.Result;

public final class SendContinuation extends ContinuationBase {

    public final SentryService service;
    public int state;
    public Object result;

    public SendContinuation(SentryService sentryService, ContinuationBase continuationBase) {
        super(continuationBase);
        service = sentryService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of state, then re-enters send with this continuation.
        state |= Integer.MIN_VALUE;
        Object object = service.send(null, null, null, null, this);
        a_2 coroutineSingleton = a_2.COROUTINE_SUSPENDED;
        // The COROUTINE_SUSPENDED marker passes through unchanged; any other value comes back
        // wrapped in a Result.
        if (object == coroutineSingleton) {
            return coroutineSingleton;
        }
        return new Result(object);
    }
}
