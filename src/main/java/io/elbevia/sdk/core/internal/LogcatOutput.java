/*
 * Writes log entries to Android Logcat, picking the Log call that matches the entry's severity.
 */
package io.elbevia.sdk.core.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.elbevia.sdk.core.models.WTLogLevel;
import io.elbevia.sdk.core.resources.WTLoggerOutput;

public final class LogcatOutput implements WTLoggerOutput {

    /** Reusable singleton output. */
    public static final LogcatOutput instance = new LogcatOutput();

    @Override
    public final void log(
            @NonNull WTLogLevel level,
            @NonNull String tag,
            @NonNull String message,
            @Nullable Throwable throwable
    ) {
        // Only the tag and the message reach Logcat, because the throwable argument is not passed
        // to any Log call. A level outside these four cases matches no branch and writes nothing.
        switch (level) {
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARNING:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
        }
    }
}
