/*
 * Resumes a suspended ConstraintTrackingWorker.b call for one worker by storing the resume value,
 * setting the sign bit of label, and passing itself back to b.
 */
package app.work.internal;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.work.ListenableWorker;

public final class ConstraintTrackingContinuationB extends ContinuationImpl {
    /**
     * This class never sets constraints or trackingWorker.
     */
    public ListenableWorker constraints;
    /**
     * Holds the value that invokeSuspend received, so the next b call can read it.
     */
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;
    public ConstraintTrackingWorker trackingWorker;

    public ConstraintTrackingContinuationB(ConstraintTrackingWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so any lower bits already in label stay as they were.
        label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.b(worker, this);
    }
}
