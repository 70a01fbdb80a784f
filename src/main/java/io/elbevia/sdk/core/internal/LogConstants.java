package io.elbevia.sdk.core.internal;

import io.elbevia.sdk.core.models.WTLogLevel;

/** Default log level used by the SDK. */
public abstract class LogConstants {
    /**
     * Shared default; changing it alters logging for every caller that reads it.
     */
    public static final WTLogLevel DEFAULT_LOG_LEVEL = WTLogLevel.INFO;
}
