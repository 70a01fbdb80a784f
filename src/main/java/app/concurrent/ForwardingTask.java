/*
 * Acts as the tick that a scheduler runs, submitting a CallbackRunnable for the task to the
 * executor's delegate. Each mode maps to a CallbackRunnable mode that decides how the outcome
 * reaches the FutureCompleter's future.
 */
package app.concurrent;

import app.completion.FutureCompleter;

public final class ForwardingTask implements Runnable {
    public final int mode;
    public final DelegatingScheduledExecutor executor;
    public final Runnable task;
    public final FutureCompleter callback;

    public ForwardingTask(DelegatingScheduledExecutor executor, Runnable task, FutureCompleter callback, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }

    public final void run() {
        switch (mode) {
            case 0:
                // Mode 0 maps to CallbackRunnable mode 0, which records a failure and rethrows it.
                executor.delegate.execute(new CallbackRunnable(task, callback, 0));
                return;
            case 1:
                // Mode 1 maps to CallbackRunnable mode 2, the one-shot mode that sets the future
                // on success.
                executor.delegate.execute(new CallbackRunnable(task, callback, 2));
                return;
            default:
                // Every other mode, including the 2 used for fixed-delay scheduling, maps to
                // CallbackRunnable mode 1.
                executor.delegate.execute(new CallbackRunnable(task, callback, 1));
                return;
        }
    }
}
