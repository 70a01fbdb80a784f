package ir.tapsell.sdk;

import dagger.internal.Provider;

/**
 * Holds two providers for an object built from both; no kind the SDK reads is built here yet.
 */
public final class CombinedFactory implements Provider<Object> {
    public final Object first;
    public final int kind;
    public final Object second;

    public CombinedFactory(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object get() {
        throw new IllegalStateException("No provider role of kind " + this.kind);
    }
}
