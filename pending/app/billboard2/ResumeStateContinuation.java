/*
 * Holds the state of a suspended ConfigFetcher.fetchConfig call. When resumed, invokeSuspend
 * stores the incoming value in result, sets the sign bit of labelBits and calls fetchConfig again,
 * passing this object.
 */
package app.billboard2;

import app.coroutines2.ContinuationBase;

public final class ResumeStateContinuation extends ContinuationBase {
    public ConfigFetcher owner;
    public Object result;
    public int labelBits;
    public final ConfigFetcher machine;

    public ResumeStateContinuation(ConfigFetcher configFetcher, ContinuationBase continuationBase) {
        super(continuationBase);
        this.machine = configFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in, so the lower bits of labelBits keep whatever fetchConfig
        // stored there.
        this.labelBits |= Integer.MIN_VALUE;
        return machine.fetchConfig(this);
    }
}
