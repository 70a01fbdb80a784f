/*
 * Creates threads from the default factory, giving each one a numbered name, a fixed OS priority
 * and an optional StrictMode thread policy. Priority and policy are applied inside the new thread
 * through a SwitchTask of kind 0, because both calls affect only the thread that makes them.
 */
package app.concurrent;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;
    /**
     * Shared by every thread this factory creates; the atomic counter keeps numbers unique when
     * threads are created concurrently.
     */
    public final AtomicLong threadCounter = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    public final Thread newThread(Runnable runnable) {
        // The wrapper runs as the thread's body, so the priority and policy are set on the new
        // thread itself just before the runnable starts.
        SwitchTask task = new SwitchTask(this, 0, runnable);
        Thread thread = DEFAULT_FACTORY.newThread(task);
        Locale locale = Locale.ROOT;
        // Numbering starts at 0, so with prefix "io" the first two threads are "io Thread #0" and
        // "io Thread #1".
        long id = threadCounter.getAndIncrement();
        thread.setName(namePrefix + " Thread #" + id);
        return thread;
    }
}
