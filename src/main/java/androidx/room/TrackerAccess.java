/*
 * Java sees Kotlin internal members under mangled names, so getters ending in
 * $room_runtime_release can be called directly, while two private fields are read through
 * reflection. ObservedTables wraps the tracker's table counter so that code outside this package
 * can add observed tables.
 */
package androidx.room;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/**
 * The InvalidationTracker members that the inlined observer registration reads; the library keeps
 * them module-internal or private.
 */
public final class TrackerAccess {

    private TrackerAccess() {
    }

    /** The tracker's per-table observer counts. */
    public static final class ObservedTables {
        private final InvalidationTracker.ObservedTableTracker tables;

        ObservedTables(InvalidationTracker.ObservedTableTracker tables) {
            this.tables = tables;
        }

        /** Counts the tables as observed once more; true when the triggers need a sync. */
        public boolean d(int... tableIds) {
            return tables.onAdded(tableIds);
        }
    }

    static RoomDatabase database(InvalidationTracker tracker) {
        return tracker.getDatabase$room_runtime_release();
    }

    static Map<String, Integer> tableIdLookup(InvalidationTracker tracker) {
        return tracker.getTableIdLookup$room_runtime_release();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static SafeIterableMap<InvalidationTracker.Observer, Object> observerMap(InvalidationTracker tracker) {
        // The raw cast types the map's values as Object, so callers need not name the wrapper
        // type.
        return (SafeIterableMap) tracker.getObserverMap$room_runtime_release();
    }

    static Object newWrapper(InvalidationTracker.Observer observer, int[] tableIds, String[] tableNames) {
        return new InvalidationTracker.ObserverWrapper(observer, tableIds, tableNames);
    }

    static void syncTriggers(InvalidationTracker tracker, SupportSQLiteDatabase database) {
        tracker.syncTriggers$room_runtime_release(database);
    }

    static String[] tables(InvalidationTracker.Observer observer) {
        return observer.getTables$room_runtime_release();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Set<String>> viewTables(InvalidationTracker tracker) {
        // The field is found by its declared name, so renaming it in InvalidationTracker breaks
        // this at runtime, not at compile time.
        return (Map<String, Set<String>>) field(tracker, "viewTables");
    }

    static ObservedTables observedTables(InvalidationTracker tracker) {
        return new ObservedTables((InvalidationTracker.ObservedTableTracker) field(tracker, "observedTableTracker"));
    }

    private static Object field(InvalidationTracker tracker, String name) {
        try {
            // getDeclaredField searches only InvalidationTracker itself, not its superclasses, and
            // setAccessible lifts the private check so that get can read the value.
            Field field = InvalidationTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(tracker);
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures come out as an unchecked IllegalStateException that
            // carries the reflective cause.
            throw new IllegalStateException(e);
        }
    }
}
