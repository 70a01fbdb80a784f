package ir.tapsell.mediation.core.internal.task;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import app.core2.RequestHelper;
import app.core2.TaskLambda;

import app.logging.Logger;

import kotlin.Pair;
import kotlin.Unit;

import app.util.Strings;

import app.fid.TaskCallbacks;

/**
 * Subclasses supply execute; startWork is final, so every task goes through the same asynchronous
 * hand-off.
 */
public abstract class BasicTapsellTask extends ListenableWorker {

    public final String taskName;

    public BasicTapsellTask(String taskName, Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.taskName = taskName;
    }

    @Override
    public final ListenableFuture<Result> startWork() {
        // The completer's tag is the callback class until the work has been handed off. Any
        // exception while creating or scheduling the runnable completes the returned future with
        // it, instead of escaping startWork.
        return CallbackToFutureAdapter.getFuture(completer -> {
            TaskLambda runnable = new TaskLambda(this, completer, 2);
            RequestHelper.executeAsync(runnable);
            // Reached only once executeAsync has returned without throwing.
            return Unit.INSTANCE;
        });
    }

    /**
     * Receives the callback that reports this task's outcome.
     */
    public abstract void execute(TaskCallbacks callback);

    /**
     * Logged under the "Task" tag, with the work id attached as "Id" so separate runs of the same
     * task can be told apart.
     */
    public final void logTaskResult(String result) {
        Logger.instance.trace(
                "Task",
                Strings.appendThree(new StringBuilder("Task "), this.taskName, " finished with result ", result),
                new Pair("Id", this.getId().toString()));
    }
}
