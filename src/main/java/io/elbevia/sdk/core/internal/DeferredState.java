package io.elbevia.sdk.core.internal;

public enum DeferredState {
    PENDING,
    DEFERRED;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final RequestStatusLookup Companion = RequestStatusLookup.INSTANCE;

    /** Read-only view over all enum constants, in declaration order. */
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
