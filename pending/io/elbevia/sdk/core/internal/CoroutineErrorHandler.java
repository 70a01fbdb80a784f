package io.elbevia.sdk.core.internal;

import androidx.annotation.NonNull;

public final class CoroutineErrorHandler extends dc.a_2 implements vc.u_2 {
    public CoroutineErrorHandler(@NonNull vc.t_2 key) {
        super(key);
    }

    @Override
    public final void handleException(@NonNull dc.f_2 context, @NonNull Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) message = throwable.toString();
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
