package app.coroutines;

import enums.SetFactory;

import entries.EnumEntryList;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntryList $ENTRIES = SetFactory.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
