package androidx.room

import androidx.arch.core.internal.SafeIterableMap
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** An InvalidationTracker.ObserverWrapper (the class is module-internal to Room). */
typealias m_2 = Any

/** Wraps [observer] with the ids and names of the tables it watches. */
internal fun m_2(observer: InvalidationTracker.Observer, tableIds: IntArray, tableNames: Array<String>): m_2 =
    TrackerAccess.newWrapper(observer, tableIds, tableNames)

/** The tracked database. */
internal val InvalidationTracker.a: RoomDatabase
    get() = TrackerAccess.database(this)

/** View name (lowercase) to the tables it reads. */
internal val InvalidationTracker.c: Map<String, Set<String>>
    get() = TrackerAccess.viewTables(this)

/** Table name (lowercase) to table id. */
internal val InvalidationTracker.d: Map<String, Int>
    get() = TrackerAccess.tableIdLookup(this)

/** Syncs the tracking triggers on an open database. */
internal fun InvalidationTracker.d(database: SupportSQLiteDatabase) = TrackerAccess.syncTriggers(this, database)

internal val InvalidationTracker.i: TrackerAccess.ObservedTables
    get() = TrackerAccess.observedTables(this)

/** Observer to its wrapper. */
internal val InvalidationTracker.j: SafeIterableMap<InvalidationTracker.Observer, Any>
    get() = TrackerAccess.observerMap(this)

internal fun InvalidationTracker.b(observer: InvalidationTracker.Observer) = removeObserver(observer)

internal val InvalidationTracker.Observer.tables: Array<String>
    get() = TrackerAccess.tables(this)

internal val RoomDatabase.isOpenInternal: Boolean
    get() = isOpen

internal fun SupportSQLiteOpenHelper.getWritableDatabase(): SupportSQLiteDatabase = writableDatabase
