/*
 * Coroutine continuation for the log-poster task's sendCallback. When resumed, it saves the
 * incoming value, sets the sign bit of state (keeping its other bits), and re-enters sendCallback
 * with itself.
 */
package sentry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask;

public final class LogPosterContinuation extends ContinuationImpl {

    public final SentryLogPosterTask task;
    public int state;
    public Object result;

    public LogPosterContinuation(SentryLogPosterTask sentryLogPosterTask, ContinuationImpl continuationBase) {
        super(continuationBase);
        task = sentryLogPosterTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return task.sendCallback(this);
    }
}
