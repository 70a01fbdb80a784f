package sentry;

import dagger.internal.Provider;


public final class SentryProvider implements Provider {

    public final Object source;

    public SentryProvider(Object obj) {
        source = obj;
    }

    @Override
    public Object get() {
        // Each get() builds a new SentryHub; source must be a Provider or the cast throws.
        SentryOptions sentryOptions = (SentryOptions) ((Provider) this.source).get();
        return new ir.tapsell.mediation.sentry.SentryHub(sentryOptions);
    }
}
