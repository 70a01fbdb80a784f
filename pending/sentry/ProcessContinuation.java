/*
 * Continuation for SentryService.process. When resumed, it saves the value, sets the sign bit of
 * state, and calls process again with null arguments and itself as the continuation.
 */
package sentry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Result;

public final class ProcessContinuation extends ContinuationImpl {

    public final SentryService service;
    public int state;
    public Object result;

    public ProcessContinuation(SentryService sentryService, ContinuationImpl continuationBase) {
        super(continuationBase);
        service = sentryService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        Object object = service.process(null, null, null, null, this);
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspension marker from process is returned unchanged. Any other value is wrapped in a
        // Result before it is handed back.
        if (object == coroutineSingleton) {
            return coroutineSingleton;
        }
        return new Result(object);
    }
}
