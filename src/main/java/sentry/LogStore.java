/*
 * In-memory, insertion-ordered map from log ids to captured events.
 */
package sentry;

import java.util.LinkedHashMap;

public final class LogStore {

    public final LinkedHashMap<String, SentryEvent> entries = new LinkedHashMap<>();
}
