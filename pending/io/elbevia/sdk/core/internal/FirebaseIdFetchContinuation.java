/*
 * Holds the resume state for DeviceIdentifierLoader.fetchFirebaseId. When resumed, invokeSuspend
 * stores the incoming value in result, sets the top bit of label and calls fetchFirebaseId again
 * with itself as the continuation, so that method reads its saved step and value from this object.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

/**
 * Continuation for DeviceIdentifierLoader#fetchFirebaseId.
 */
public final class FirebaseIdFetchContinuation extends ContinuationBase {

    public int label;
    public final DeviceIdentifierLoader outer;
    public DeviceIdentifierLoader owner;
    public Object result;

    public FirebaseIdFetchContinuation(final DeviceIdentifierLoader outer, final ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    /**
     * Resumes DeviceIdentifierLoader#fetchFirebaseId with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the highest bit is set; the lower bits of label stay as they were before re-entry.
        label |= Integer.MIN_VALUE;
        return outer.fetchFirebaseId(this);
    }
}
