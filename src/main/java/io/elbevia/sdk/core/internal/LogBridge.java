/*
 * Passes messages from the referrer library to the shared WTLogger instance, translating each
 * level through its numeric priority.
 */
package io.elbevia.sdk.core.internal;

import io.elbevia.sdk.core.models.WTLogLevel;
import io.elbevia.sdk.referrer.utils.CustomLogger;
import io.elbevia.sdk.referrer.utils.LogLevel;

// Forwards referrer library log output to the SDK logger.
public final class LogBridge extends CustomLogger {
    
    @Override()
    public final void log(@org.jetbrains.annotations.NotNull()
    LogLevel logLevel, @org.jetbrains.annotations.NotNull()
    String logMsg, @org.jetbrains.annotations.Nullable()
    Throwable t) {
        // Levels are matched only by priority number, so the two level types must use the same
        // priority scale.
        WTLogger.log(WTLogger.Companion.getInstance(), WTLogLevel.Companion.fromPriority(logLevel.getPriority()), null, logMsg, t, false, 18);
    }
}
