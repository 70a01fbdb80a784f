/*
 * Resumes a suspended RemoteDataSource.fetchConfig call. invokeSuspend saves the value it was
 * resumed with, sets the sign bit of label, and calls fetchConfig again with this same
 * continuation object.
 */
package app.billboard2;

import app.coroutines.CoroutineSingletons;
import app.coroutines2.ContinuationBase;

public final class ConfigContinuationA extends ContinuationBase {
    public Object result;
    public final RemoteDataSource owner;
    public int label;

    public ConfigContinuationA(RemoteDataSource remoteDataSource, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = remoteDataSource;
    }

    @Override // app.coroutines2.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchConfig = this.owner.fetchConfig(this);
        // The suspension marker is passed back unchanged, so the caller stays suspended. Any other
        // result is wrapped in kotlin.h_2 before it is returned.
        return fetchConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchConfig : new kotlin.h_2(fetchConfig);
    }
}
