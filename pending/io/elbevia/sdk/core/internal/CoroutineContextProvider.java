package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class CoroutineContextProvider implements vc.v_2 {

    /**
     * Shared CoroutineScope singleton.
     */
    public static final CoroutineContextProvider instance = new CoroutineContextProvider();

    /**
     * Context element shared by every coroutine of this scope.
     */
    public static final vc.m_2 dispatcher = new vc.m1_2();

    /**
     * Logs uncaught coroutine failures.
     */
    public static final CoroutineErrorHandler exceptionHandler = new CoroutineErrorHandler(vc.t_2.a);

    @Override
    public final @NonNull dc.f_2 getCoroutineContext() {
        return cd.e.b.plus(dispatcher).plus(exceptionHandler);
    }
}
