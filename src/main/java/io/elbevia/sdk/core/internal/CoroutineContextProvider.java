/*
 * Gives the SDK one process-wide coroutine scope. Every coroutine launched on it runs on the IO
 * dispatcher under a single SupervisorJob, so one failing child does not cancel its siblings, and
 * uncaught failures go to the shared CoroutineErrorHandler.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class CoroutineContextProvider implements kotlinx.coroutines.CoroutineScope {

    /**
     * Shared CoroutineScope singleton.
     */
    public static final CoroutineContextProvider instance = new CoroutineContextProvider();

    /**
     * A second name for the same singleton object.
     */
    public static final CoroutineContextProvider scope = instance;

    /**
     * Context element shared by every coroutine of this scope.
     */
    public static final kotlinx.coroutines.CompletableJob dispatcher = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);

    /**
     * Logs uncaught coroutine failures.
     */
    public static final CoroutineErrorHandler exceptionHandler = new CoroutineErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key);

    @Override
    public final @NonNull kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // The context is rebuilt on each call, but the job and handler are static. Cancelling
        // dispatcher would therefore cancel every coroutine ever launched through this scope.
        return kotlinx.coroutines.Dispatchers.getIO().plus(dispatcher).plus(exceptionHandler);
    }
}
