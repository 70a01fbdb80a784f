/*
 * Holds the resume state for InstallReferrerLoader.fetchReferrerInfo. On resume, invokeSuspend
 * records the incoming value in result, sets the top bit of label and calls fetchReferrerInfo
 * again with itself, so the method continues from this object's fields.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

/**
 * Continuation for InstallReferrerLoader#fetchReferrerInfo.
 */
public final class ReferrerFetchContinuation extends ContinuationBase {

    public int label;
    public final InstallReferrerLoader outer;
    public InstallReferrerLoader owner;
    public Object result;

    public ReferrerFetchContinuation(final InstallReferrerLoader outer, final ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    /**
     * Resumes InstallReferrerLoader#fetchReferrerInfo with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit changes here; the lower bits of label are kept as they were.
        label |= Integer.MIN_VALUE;
        return outer.fetchReferrerInfo(this);
    }
}
