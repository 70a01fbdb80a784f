package io.elbevia.sdk.core.internal;

import io.elbevia.sdk.core.models.WTLogLevel;
import io.elbevia.sdk.core.resources.WTLoggerOutput;

import java.util.Iterator;
import java.util.List;

public final class WTLogger {

    /** Accessor for the shared instance. */
    public static final LoggerProvider Companion = new LoggerProvider();

    /** Currently active minimum log level. */
    public WTLogLevel level = LogConstants.DEFAULT_LOG_LEVEL;

    /** Outputs every accepted log entry is written to. */
    public final List outputs;

    /** Shared instance, created lazily by {@link LoggerProvider#getInstance()}. */
    public static volatile WTLogger instance;

    public WTLogger() {
        outputs = kotlin.collections.CollectionsKt.mutableListOf(new WTLoggerOutput[]{LogcatOutput.instance});
    }

    // Bit 2 of mask selects the default tag, bit 4 drops the throwable, bit 8 clears silent.
    public static void logError(WTLogger logger, String message, String tag, Throwable throwable, boolean silent, int mask) {
        if ((mask & 2) != 0) {
            tag = "ElbeVia";
        }
        if ((mask & 4) != 0) {
            throwable = null;
        }
        boolean skip = (mask & 8) != 0 ? false : silent;
        WTLogLevel errorLevel = WTLogLevel.ERROR;
        if (!skip && errorLevel.getPriority() >= logger.level.getPriority()) {
            Iterator iterator = logger.outputs.iterator();
            while (iterator.hasNext()) {
                ((WTLoggerOutput) iterator.next()).log(errorLevel, tag, message, throwable);
            }
        }
    }

    // Bit 2 of mask selects the default tag, bit 4 clears silent.
    public static void logWarning(WTLogger logger, String message, String tag, boolean silent, int mask) {
        String resolvedTag = (mask & 2) != 0 ? "ElbeVia" : tag;
        boolean skip = (mask & 4) != 0 ? false : silent;
        log(logger, WTLogLevel.WARNING, resolvedTag, message, null, skip, 8);
    }

    /**
     * Logs an informational message tagged with [ElbeVia].
     */
    public static void logInfo(WTLogger logger, String message) {
        log(logger, WTLogLevel.INFO, "ElbeVia", message, null, false, 8);
    }

    // Bit 2 of mask selects the default tag, bit 4 clears silent.
    public static void logDebug(WTLogger logger, String message, String tag, boolean silent, int mask) {
        String resolvedTag = (mask & 2) != 0 ? "ElbeVia" : tag;
        boolean skip = (mask & 4) != 0 ? false : silent;
        log(logger, WTLogLevel.DEBUG, resolvedTag, message, null, skip, 8);
    }

    /**
     * Dispatches [level] [tag] [message] to every active output if [level] meets the current threshold.
     *
     * @param level     Severity of this log entry.
     * @param tag       Caller-supplied tag; bit 2 of mask selects the default tag.
     * @param message   Formatted log message.
     * @param throwable Optional throwable; bit 8 of mask drops it.
     * @param silent    Suppresses the entry when true; bit 16 of mask clears it.
     */
    public static void log(WTLogger logger, WTLogLevel level, String tag, String message, Throwable throwable, boolean silent, int mask) {
        if ((mask & 2) != 0) {
            tag = "ElbeVia";
        }
        if ((mask & 8) != 0) {
            throwable = null;
        }
        boolean skip = (mask & 0x10) != 0 ? false : silent;
        if (!skip && level.getPriority() >= logger.level.getPriority()) {
            Iterator iterator = logger.outputs.iterator();
            while (iterator.hasNext()) {
                ((WTLoggerOutput) iterator.next()).log(level, tag, message, throwable);
            }
        }
    }
}
