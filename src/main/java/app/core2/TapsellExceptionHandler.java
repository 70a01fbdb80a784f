/*
 * Uncaught-exception handler that logs, at the logger's wtf level, throwables whose stack frames
 * point into SDK code, wrapped with the thread's name. It then passes every throwable to the
 * previously installed handler.
 */
package app.core2;

import ir.tapsell.mediation.core.TapsellUnhandledException;

import kotlin.Pair;

import app.logging.Logger;

public final class TapsellExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public TapsellExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        th.getClass();

        if (RequestHelper.isTapsellError(th)) {
            String name = thread.getName();
            name.getClass();
            TapsellUnhandledException exception = new TapsellUnhandledException(th.getMessage(), th);
            Logger.instance.wtf(exception, new Pair<>("Thread", name));
        }
        // Forwarding happens for SDK and non-SDK throwables alike, so wrapping never swallows a
        // crash; with no previous handler, nothing more runs.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, th);
        }
    }
}
