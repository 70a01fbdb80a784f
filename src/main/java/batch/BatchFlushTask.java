/*
 * Runnable that, when run, calls one of two static DeferredBatchExecutor methods on the stored
 * executor.
 */
package batch;

import io.appmetrica.analytics.coreutils.internal.buffering.DeferredBatchExecutor;

public final class BatchFlushTask implements Runnable {

    public final int kind;
    public final DeferredBatchExecutor executor;

    public BatchFlushTask(DeferredBatchExecutor deferredBatchExecutor, int i) {
        this.kind = i;
        this.executor = deferredBatchExecutor;
    }

    @Override
    public final void run() {
        // A kind of 0 selects c; every other value, negatives included, selects d.
        switch (kind) {
            case 0:
                DeferredBatchExecutor.c(executor);
                break;
            default:
                DeferredBatchExecutor.d(executor);
                break;
        }
    }
}
