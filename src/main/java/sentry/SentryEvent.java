/*
 * One captured log record. Only the level is null-checked, so the message, tag map and throwable
 * may all be null.
 */
package sentry;

import app.logging.LogLevel;

import java.util.Map;

public final class SentryEvent {

    public final String message;
    public final LogLevel level;
    public final Map tags;
    public final Throwable throwable;

    public SentryEvent(String str, LogLevel logLevel2, Map map, Throwable th) {
        logLevel2.getClass();
        message = str;
        level = logLevel2;
        tags = map;
        throwable = th;
    }
}
