package app.reporting;

import dagger.internal.Provider;
import sentry.SentryModule;

/**
 * Kind 19 hands on the crash-reporting component it was built with.
 */
public final class SentryBinding implements Provider<Object> {
    public final SentryModule module;
    public final int kind;

    public SentryBinding(SentryModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return this.module;
    }
}
