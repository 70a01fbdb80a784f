package app.work.internal;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.coroutines2.ContinuationBase;

import app.work.WorkerResult;

/**
 * State for a suspended call of ConstraintTrackingWorker.b. The extra fields carry values across
 * the suspension point.
 */
public final class ConstraintTrackingContinuationB extends ContinuationBase {
    public WorkerResult constraints;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;
    public ConstraintTrackingWorker trackingWorker;

    public ConstraintTrackingContinuationB(ConstraintTrackingWorker worker, ContinuationBase continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit flags a resume; lower bits still hold the state to continue from.
        label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.b(worker, this);
    }
}
