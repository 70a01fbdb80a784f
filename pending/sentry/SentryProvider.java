package sentry;

import inject.Lazy2;

public final class SentryProvider implements pb.b_2 {

    public final Object source;

    public SentryProvider(Object obj) {
        source = obj;
    }

    @Override
    public Object get() {
        // Each get() builds a new SentryHub; source must be a Lazy2 or the cast throws.
        SentryOptions sentryOptions = (SentryOptions) ((Lazy2) this.source).get();
        return new ir.tapsell.mediation.sentry.SentryHub(sentryOptions);
    }
}
