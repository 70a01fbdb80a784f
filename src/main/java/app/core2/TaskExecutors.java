/*
 * Two scheduled thread pools run the SDK's background work: tapsell-primary with one thread and
 * tapsell-secondary with four. The fields instance, executor and shared are aliases of these two
 * pools. Each pool's threads are daemon threads numbered from 1. afterExecute turns a failure
 * hidden inside a Future back into an uncaught exception, and schedule turns a Duration and a
 * Kotlin function into a delayed run.
 */
package app.core2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import time.Duration;

/**
 * The SDK's background executors: primary runs the SDK's own work in order on one thread,
 * secondary runs network and storage work.
 */
public final class TaskExecutors extends ScheduledThreadPoolExecutor {

    public static final TaskExecutors primaryExecutor = new TaskExecutors("tapsell-primary", 1);
    public static final TaskExecutors secondaryExecutor = new TaskExecutors("tapsell-secondary", 4);

    public static final TaskExecutors instance = primaryExecutor;
    public static final TaskExecutors executor = secondaryExecutor;
    public static final TaskExecutors shared = secondaryExecutor;

    public TaskExecutors(String name, int threads) {
        super(threads, new NamedThreadFactory(name));
    }

    /** What an action throws goes to the thread's uncaught-exception handler, as on a plain thread. */
    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        // Work passed in through schedule or submit stores its throwable inside the Future, so
        // throwable arrives here as null. Reading the result of a finished Future recovers that
        // failure: for example, an action that throws IllegalStateException comes back as an
        // ExecutionException, and its cause is the exception that gets reported.
        if (throwable == null && runnable instanceof Future && ((Future) runnable).isDone()) {
            try {
                ((Future) runnable).get();
            } catch (ExecutionException e) {
                throwable = e.getCause();
            } catch (CancellationException | InterruptedException ignored) {
            }
        }
        if (throwable != null) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

    public final void schedule(Duration delay, Function0 action) {
        schedule(new ActionRunnable(0, action), delay.toMillis(), TimeUnit.MILLISECONDS);
    }

    public final void runAfter(Duration delay, Function0 action) {
        schedule(delay, action);
    }

    static final class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private int count;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public synchronized Thread newThread(Runnable runnable) {
            // Incrementing count inside the synchronized method gives names such as
            // tapsell-primary-1 and tapsell-primary-2. Daemon threads do not keep the JVM from
            // exiting.
            Thread thread = new Thread(runnable, name + "-" + (++count));
            thread.setDaemon(true);
            return thread;
        }
    }
}
