/*
 * Resumes a suspended ConstraintTrackingWorker.a call: it keeps the resume value in result, sets
 * the top bit of label, and calls a again for the same worker with null in its three middle
 * arguments and itself as the continuation.
 */
package app.work.internal;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintTrackingContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingContinuationA(ConstraintTrackingWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.a(worker, null, null, null, this);
    }
}
