/*
 * Resumes AdNetworkConfigRepository.fetchConfig after a suspension: invokeSuspend stores the
 * value, sets the sign bit of label and calls fetchConfig again with this same object.
 */
package app.mediation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaterfallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdNetworkConfigRepository waterfall;

    public WaterfallContinuation(AdNetworkConfigRepository adNetworkConfigRepository, ContinuationImpl quoteT) {
        super(quoteT);
        this.waterfall = adNetworkConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object fetchConfig = this.waterfall.fetchConfig(this);
        // A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends as well;
        // any other result is wrapped in kotlin.h_2 before returning.
        if (fetchConfig == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchConfig;
        }
        return new kotlin.h_2(fetchConfig);
    }
}
