/*
 * Runs a wrapped Runnable and reports its outcome to the ResolvableFuture held by a
 * FutureCompleter, in one of three modes. Mode 0 records a failure on the future and rethrows it
 * on the running thread. Mode 1 records a failure and swallows it. Any other mode also sets the
 * future to null after a normal run. ForwardingTask picks the mode when it hands the task to the
 * delegate executor.
 */
package app.concurrent;

import app.completion.FutureCompleter;
import androidx.concurrent.futures.ResolvableFuture;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final Runnable delegate;
    public final FutureCompleter callbackHolder;

    public CallbackRunnable(Runnable runnable, FutureCompleter callback, int mode) {
        this.mode = mode;
        this.delegate = runnable;
        this.callbackHolder = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            // Used for fixed-rate runs: success leaves the future untouched, so only a failure
            // completes it, and the rethrow lets the failure also reach the executing thread.
            case 0:
                Runnable runnable = delegate;
                try {
                    runnable.run();
                } catch (Exception exception) {
                    ((ResolvableFuture) callbackHolder.future).setException(exception);
                    throw exception;
                }
                break;
            // Used for fixed-delay runs: success leaves the future pending, and a failure is
            // recorded but not propagated.
            case 1:
                Runnable runnable2 = delegate;
                try {
                    runnable2.run();
                } catch (Exception exception) {
                    ((ResolvableFuture) callbackHolder.future).setException(exception);
                }
                break;
            // One-shot mode: the future ends either as null or as the exception. Only Exception is
            // caught, so an Error escapes and leaves the future pending.
            default:
                Runnable runnable3 = delegate;
                ResolvableFuture future = (ResolvableFuture) callbackHolder.future;
                try {
                    runnable3.run();
                    future.set(null);
                } catch (Exception exception) {
                    future.setException(exception);
                }
                break;
        }
    }
}
