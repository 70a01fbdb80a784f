/*
 * Handles uncaught coroutine failures by writing them to the shared WTLogger at error level.
 */
package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public CoroutineErrorHandler(@NonNull kotlinx.coroutines.CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(@NonNull kotlin.coroutines.CoroutineContext context, @NonNull Throwable throwable) {
        String message = throwable.getMessage();
        // Falls back to toString when the throwable has no message, so the log entry always
        // carries text.
        if (message == null) message = throwable.toString();
        // Mask 10 sets bits 2 and 8: the tag becomes ElbeVia and silent is forced to false. Bit 4
        // is clear, so the throwable is passed on.
        WTLogger.logError(
                WTLogger.Companion.getInstance(),
                message,
                null,
                throwable,
                false,
                10
        );
    }
}
