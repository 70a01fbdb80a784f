package app.core2;

import androidx.room.y_2;

import dagger.internal.Provider;

import sentry.SentryConfig;

/**
 * A provider over the SDK config store; kind 0 gives the error-reporting settings read from it.
 */
public final class SessionFactory implements Provider<Object> {
    public final Provider store;
    public final int kind;

    public SessionFactory(Provider store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SentryConfig((y_2) this.store.get());
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
