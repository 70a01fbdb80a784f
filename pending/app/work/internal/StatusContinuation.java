/*
 * Resumes a suspended ConstraintStatusCheck.checkStatus call by storing the resume value, setting
 * the sign bit of label and calling checkStatus with two nulls and itself.
 */
package app.work.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class StatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public StatusContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ConstraintStatusCheck.checkStatus(null, null, this);
    }
}
