/*
 * Builds threads that drop to Android's background priority before running their task, and names
 * each thread after the kind given at construction.
 */
package support;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Background-priority threads; kind 1 makes the active-resources cleaner's thread.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    private final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // The priority is set inside the new thread because setThreadPriority applies to the
        // calling thread; kind 1 names the thread glide-active-resources, and any other kind names
        // it worker.
        return new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, kind == 1 ? "glide-active-resources" : "worker");
    }
}
