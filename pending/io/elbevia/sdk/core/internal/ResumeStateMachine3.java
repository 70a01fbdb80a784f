/*
 * Holds the resume state for the static RequestQueue.dispatchNext. On resume, invokeSuspend stores
 * the incoming value, sets the top bit of label and calls dispatchNext with the owning queue and
 * itself. The public fields client, lock and timeoutMillis are not assigned anywhere in this
 * class.
 */
package io.elbevia.sdk.core.internal;

import app.coroutines2.ContinuationBase;

import sync.Awaitable;

/**
 * Continuation for RequestQueue#dispatchNext.
 */
public final class ResumeStateMachine3 extends ContinuationBase {

    public RequestQueue client;
    public int label;
    public Awaitable lock;
    public final RequestQueue owner;
    public Object result;
    public long timeoutMillis;

    public ResumeStateMachine3(final RequestQueue owner, final ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Resumes RequestQueue#dispatchNext with the given result.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // dispatchNext is static, so the owning queue is passed explicitly alongside this
        // continuation.
        return RequestQueue.dispatchNext(this.owner, this);
    }
}
