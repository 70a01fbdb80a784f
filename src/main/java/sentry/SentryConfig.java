package sentry;

import androidx.room.y_2;

/**
 * The SDK configuration the Sentry reporter reads its switches, level and interval from.
 */
public final class SentryConfig {
    public final y_2 store;

    public SentryConfig(y_2 store) {
        this.store = store;
    }
}
