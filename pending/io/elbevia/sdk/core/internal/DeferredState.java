package io.elbevia.sdk.core.internal;

public enum DeferredState {
    PENDING,
    DEFERRED;

    private static final gc.a_2 $ENTRIES = new gc.b_2(values());

    public static final RequestStatusLookup Companion = new RequestStatusLookup();

    /** Read-only view over all enum constants, in declaration order. */
    public static gc.a_2 getEntries() {
        return $ENTRIES;
    }
}
