/*
 * Resumes a suspended call into SessionManager.check: it stores the value it is resumed with, sets
 * the sign bit of label, and calls check again with a null first argument and itself as the
 * continuation.
 */
package app.work.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.session.SessionManager;

import kotlin.coroutines.Continuation;

public final class ConstraintCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionManager scheduler;

    public ConstraintCheckContinuation(SessionManager scheduler, Continuation continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were for check to read.
        label |= Integer.MIN_VALUE;
        return scheduler.check(null, this);
    }
}
