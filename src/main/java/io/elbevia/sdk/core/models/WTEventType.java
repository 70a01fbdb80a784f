/*
 * Lists the two event kinds, DEFAULT and REVENUE, and exposes them as a Kotlin EnumEntries list.
 */
package io.elbevia.sdk.core.models;

import kotlin.enums.EnumEntries;

/**
 * Event type.
 */
public enum WTEventType {

    /**
     * Regular event.
     */
    DEFAULT,

    /**
     * Revenue event.
     */
    REVENUE;

    /**
     * Built once, when the class is initialised, from values().
     */
    private static final EnumEntries<WTEventType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * Every call returns the same shared list.
     */
    public static EnumEntries<WTEventType> getEntries() {
        return $ENTRIES;
    }
}
