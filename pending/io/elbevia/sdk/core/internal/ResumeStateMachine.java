/*
 * Holds the resume state for AuthRepository.postEvent. On resume, invokeSuspend saves the incoming
 * value, sets the top bit of label and re-enters postEvent with this object as its continuation.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

/**
 * Continuation for AuthRepository#postEvent.
 */
public final class ResumeStateMachine extends ContinuationBase {

    public int label;
    public final AuthRepository owner;
    public Object result;

    public ResumeStateMachine(final AuthRepository owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Resumes AuthRepository#postEvent with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The first three arguments are passed as null on every resume; only this continuation
        // carries state back into postEvent.
        return owner.postEvent(null, null, null, this);
    }
}
