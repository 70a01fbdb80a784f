/*
 * Defines three coroutine marker constants and exposes them through getEntries as an EnumEntries
 * list built once from values().
 */
package app.coroutines;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries<CoroutineSingletons> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CoroutineSingletons> getEntries() {
        return $ENTRIES;
    }
}
