package io.appmetrica.analytics.coreutils.internal.buffering;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stands in for AppMetrica's deferred batch executor, which the served analytics-core-utils 7.6.0
 * does not hold: tasks gather in a batch that is handed to the processor in one go.
 */
public final class DeferredBatchExecutor<T> {
    private final List<T> pending = new ArrayList<>();
    private final Consumer<List<T>> processor;

    public DeferredBatchExecutor(Consumer<List<T>> processor) {
        this.processor = processor;
    }

    public synchronized void submit(T task) {
        pending.add(task);
    }

    /** The delayed run: processes the batch gathered so far. */
    public static void c(DeferredBatchExecutor executor) {
        executor.processPending();
    }

    /** Flush: processes the batch gathered so far at once. */
    public static void d(DeferredBatchExecutor executor) {
        executor.processPending();
    }

    private void processPending() {
        List<T> batch;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        processor.accept(batch);
    }
}
