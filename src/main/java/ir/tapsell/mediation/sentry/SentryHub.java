/*
 * Holds the SentryOptions given at construction, refusing a null one.
 */
package ir.tapsell.mediation.sentry;

import sentry.SentryOptions;

public final class SentryHub {
    public final SentryOptions options;

    public SentryHub(SentryOptions options) {
        options.getClass();
        this.options = options;
    }
}
