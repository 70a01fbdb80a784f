package io.elbevia.sdk.core.resources;

import io.elbevia.sdk.core.models.WTLogLevel;

/** A destination for the SDK's log entries. */
public interface WTLoggerOutput {

    void log(WTLogLevel level, String tag, String message, Throwable throwable);
}
