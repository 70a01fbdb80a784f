/*
 * Holds the resume state for AuthRepository.authenticate. On resume, invokeSuspend stores the
 * incoming value, sets the top bit of label and calls authenticate again on outer with itself as
 * the continuation.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

/**
 * Continuation for AuthRepository#authenticate.
 */
public final class ResumeStateMachine4 extends ContinuationBase {

    public int label;
    public AuthRepository owner;
    public final AuthRepository outer;
    public Object result;

    public ResumeStateMachine4(final AuthRepository outer, final ContinuationBase completion) {
        super(completion);
        this.outer = outer;
    }

    /**
     * Resumes AuthRepository#authenticate with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return outer.authenticate(this);
    }
}
