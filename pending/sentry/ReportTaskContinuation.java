/*
 * Continuation for the report task's sendCallback. It keeps the resumed value, a state word with
 * its sign bit set on each resume, and a slot for a report value.
 */
package sentry;

import app.core2.ResourceValue;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ir.tapsell.mediation.sentry.tasks.SentryReportTask;

public final class ReportTaskContinuation extends ContinuationImpl {

    public final SentryReportTask task;
    public int state;
    public Object result;
    /**
     * A ResourceValue slot that lives across suspension. Nothing in this class assigns it, so it
     * stays null until other code sets it.
     */
    public ResourceValue report;

    public ReportTaskContinuation(SentryReportTask sentryReportTask, ContinuationImpl continuationBase) {
        super(continuationBase);
        task = sentryReportTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return task.sendCallback(this);
    }
}
