package factory;

import androidx.room.y_2;
import dagger.internal.Provider;
import sentry.SentryConfig;

/**
 * Builds an object from the one its source provides; kind 28 is the Sentry settings over the SDK
 * config store.
 */
public final class IndexedFactory implements Provider<Object> {
    public final Object source;
    public final int kind;

    public IndexedFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 28:
                return new SentryConfig((y_2) ((Provider) this.source).get());
            default:
                throw new IllegalStateException("No provider role of kind " + this.kind);
        }
    }
}
