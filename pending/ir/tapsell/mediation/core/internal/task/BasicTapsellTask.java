package ir.tapsell.mediation.core.internal.task;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import app.core2.SdkUtils;
import app.core2.TaskLambda;

import app.logging.Logger;

import i2.MessageFormatter;

import kotlin.Pair;
import kotlin.Unit;

import n.Completer;
import n.ResolvableFuture;
import n.SafeFuture;

import app.util.Strings;

import z2.WorkerResult;

import app.fid.TaskResultCallback;

/**
 * Subclasses supply execute; startWork is final, so every task goes through the same asynchronous
 * hand-off.
 */
public abstract class BasicTapsellTask extends WorkerResult {

    public final String taskName;

    public BasicTapsellTask(String taskName, Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.taskName = taskName;
    }

    @Override
    public final ListenableFuture startWork() {
        // The completer's tag is the callback class until the work has been handed off.
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        SafeFuture future = new SafeFuture(completer);
        completer.future = future;
        completer.tag = MessageFormatter.class;
        // Any exception while creating or scheduling the runnable completes the returned future
        // with it, instead of escaping startWork.
        try {
            TaskLambda runnable = new TaskLambda(this, completer, 2);
            SdkUtils.executeAsync(runnable);
            // Reached only once executeAsync has returned without throwing.
            completer.tag = Unit.INSTANCE;
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    /**
     * Receives the callback that reports this task's outcome.
     */
    public abstract void execute(TaskResultCallback callback);

    /**
     * Logged under the "Task" tag, with the work id attached as "Id" so separate runs of the same
     * task can be told apart.
     */
    public static final void logTaskResult(BasicTapsellTask self, String result) {
        Logger.INSTANCE.trace(
                "Task",
                Strings.appendThree(new StringBuilder("Task "), self.taskName, " finished with result ", result),
                new Pair("Id", self.getId().toString()));
    }
}
