package app.billboard;

import dagger.internal.Factory;
import sentry.SentryOptions;

/**
 * Builds a new object on each get(); kind 7 is the Sentry report options.
 */
public final class JsonFactory implements Factory<Object> {
    public final int kind;

    public JsonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 7:
                return new SentryOptions();
            default:
                throw new IllegalStateException("No object for kind " + kind);
        }
    }
}
