/*
 * Hands a billing result and inventory to the reporter stored on a background task when the
 * runnable runs.
 */
package app.runner;

import app.billing.BackgroundTask;
import app.billing.model.BillingResult;
import app.billing2.ResultReporter;
import app.core4.TaggedHolder;

/** Hands an inventory query's outcome (kind 1) to the query's reporter on the main thread. */
public final class TaskRunnable implements Runnable {
    public final BackgroundTask task;
    public final int kind;
    public final BillingResult result;
    public final TaggedHolder inventory;

    /**
     * The values are captured at construction so the runnable can be posted to another thread and
     * still report them.
     */
    public TaskRunnable(BackgroundTask task, int kind, BillingResult result, TaggedHolder inventory) {
        this.task = task;
        this.kind = kind;
        this.result = result;
        this.inventory = inventory;
    }

    /**
     * task.retryTask2 must hold a ResultReporter, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((ResultReporter) task.retryTask2).reportPurchases(result, inventory);
    }
}
