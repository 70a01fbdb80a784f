/*
 * Starts a periodic schedule on a DelegatingScheduledExecutor once a FutureCompleter is available.
 * Its scheduler only fires ForwardingTask ticks, and each tick hands the real task to the
 * executor's delegate. Mode 0 uses fixed-rate timing and any other mode uses fixed-delay timing.
 */
package app.concurrent;

import app.completion.FutureCompleter;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedRateScheduling implements FutureScheduler {
    public final int mode;
    public final DelegatingScheduledExecutor executor;
    public final Runnable task;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public FixedRateScheduling(DelegatingScheduledExecutor executor, Runnable task, long initialDelay, long period, TimeUnit unit, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter callback) {
        switch (mode) {
            case 0:
                DelegatingScheduledExecutor executor = this.executor;
                // The scheduled tick only submits work, so a failure of the task itself never
                // cancels the schedule; only an exception from execute on the delegate would
                // cancel it. Period timing therefore counts the handoff, not how long the task
                // runs.
                return executor.scheduler.scheduleAtFixedRate(new ForwardingTask(executor, task, callback, 0), initialDelay, period, unit);
            default:
                DelegatingScheduledExecutor executor2 = this.executor;
                // ForwardingTask mode 2 maps to CallbackRunnable mode 1, which swallows task
                // failures. Because the tick returns as soon as the task is queued, the fixed
                // delay is measured from the handoff and not from the task's completion.
                return executor2.scheduler.scheduleWithFixedDelay(new ForwardingTask(executor2, task, callback, 2), initialDelay, period, unit);
        }
    }
}
