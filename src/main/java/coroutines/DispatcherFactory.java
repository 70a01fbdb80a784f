/*
 * Lets Java code wrap a plain Executor as a coroutine dispatcher, so coroutines run on that
 * executor's threads.
 */
package coroutines;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Java entry to kotlinx's executor dispatchers.
 */
public final class DispatcherFactory {
    private DispatcherFactory() {
    }

    public static CoroutineDispatcher fromExecutor(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
