/*
 * Resumes a suspended RemoteDataSource.sendEvents call. It stores the resume value, sets the sign
 * bit of label, and calls sendEvents again with a null first argument and this continuation.
 */
package app.billboard2;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.ContinuationBase;

public final class ConfigContinuationB extends ContinuationBase {
    public Object result;
    public final RemoteDataSource owner;
    public int label;

    public ConfigContinuationB(RemoteDataSource remoteDataSource, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = remoteDataSource;
    }

    @Override // app.coroutines2.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object sendEvents = this.owner.sendEvents(null, this);
        // A suspension marker is returned as it is. Anything else comes back wrapped in
        // kotlin.h_2.
        return sendEvents == CoroutineSingletons.COROUTINE_SUSPENDED ? sendEvents : new kotlin.h_2(sendEvents);
    }
}
