/*
 * Holds the resume state for DeviceIdentifierLoader.fetchGaid. On resume, invokeSuspend saves the
 * incoming value in result, sets the top bit of label and re-enters fetchGaid$elbevia_sdk_release
 * with itself, so the method continues from the fields kept here.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

/**
 * Continuation for DeviceIdentifierLoader#fetchGaid.
 */
public final class GaidFetchContinuation extends ContinuationBase {

    public int label;
    public final DeviceIdentifierLoader owner;
    public Object result;
    public DeviceIdentifierLoader step;

    public GaidFetchContinuation(final DeviceIdentifierLoader owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Resumes DeviceIdentifierLoader#fetchGaid with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The OR leaves the lower bits of label intact and only forces the sign bit on.
        label |= Integer.MIN_VALUE;
        return owner.fetchGaid$elbevia_sdk_release(this);
    }
}
