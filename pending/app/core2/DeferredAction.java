package app.core2;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;
import ir.tapsell.mediation.core.internal.task.TaskInputsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work handed to an SDK executor; kind picks what target, first and second are. Kind 0 is a
 * task's retry: past its attempt limit it fails, otherwise WorkManager runs it again.
 */
public final class DeferredAction implements Function0<Unit> {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                BasicTapsellTask task = (BasicTapsellTask) target;
                int maxAttempts = TaskInputsKt.getMaxAttempts(task.getInputData());
                // -1 means the task has no attempt limit
                if (maxAttempts != -1 && task.getRunAttemptCount() + 1 >= maxAttempts) {
                    ((Function0) first).invoke();
                } else {
                    task.logTaskResult("Retry");
                    ((CallbackToFutureAdapter.Completer) second).set(ListenableWorker.Result.retry());
                }
                break;
            }
            default:
        }
        return Unit.INSTANCE;
    }
}
