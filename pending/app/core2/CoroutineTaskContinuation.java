/*
 * Suspension frame for CoroutineTapsellTask.runTask. It stores the value the coroutine resumes
 * with and an int label, and resuming calls runTask again with this frame so the task continues
 * from that label.
 */
package app.core2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask;

public final class CoroutineTaskContinuation extends ContinuationImpl {

    public CoroutineTapsellTask currentTask;

    public Object result;

    public int state;
    public final CoroutineTapsellTask task;

    public CoroutineTaskContinuation(CoroutineTapsellTask task, ContinuationImpl continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resumed, so runTask reuses it instead of allocating a
        // new one.
        this.state |= Integer.MIN_VALUE;
        return CoroutineTapsellTask.runTask(this.task, this);
    }
}
