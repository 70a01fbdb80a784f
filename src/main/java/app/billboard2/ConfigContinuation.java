/*
 * Resumes a suspended RemoteDataSource.fetchAd call. The resume value is stored, the sign bit of
 * label is set, and fetchAd is called again with a null first argument and this continuation. A
 * suspension marker is returned as it is; any other result is wrapped in kotlin.h_2.
 */
package app.billboard2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.ContinuationBase;

public final class ConfigContinuation extends ContinuationBase {
    public Object result;
    public final RemoteDataSource owner;
    public int label;

    /**
     * The no-argument form leaves both owner and the completion continuation null.
     */
    public ConfigContinuation() {
        this(null, null);
    }

    public ConfigContinuation(RemoteDataSource remoteDataSource, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = remoteDataSource;
    }

    @Override // app.coroutines2.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAd = this.owner.fetchAd(null, this);
        return fetchAd == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchAd : new kotlin.h_2(fetchAd);
    }
}
