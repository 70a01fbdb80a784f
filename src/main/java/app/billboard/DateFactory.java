package app.billboard;

import dagger.internal.Factory;
import sentry.LogStore;

/**
 * Builds a new object on each get(); kind 7 is the store of Sentry log events waiting to be sent.
 */
public final class DateFactory implements Factory<Object> {
    public final int kind;

    public DateFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 7:
                return new LogStore();
            default:
                throw new IllegalStateException("No object for kind " + kind);
        }
    }
}
