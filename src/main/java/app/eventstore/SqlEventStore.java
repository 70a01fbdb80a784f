/*
 * Wraps an SQLiteOpenHelper so callers get its writable database and can run a function inside one
 * transaction. It also holds the clock that callers stamp records with.
 */
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

/**
 * The SQLite event store: its database, the clock that stamps it, and work run in one transaction.
 */
public class SqlEventStore {
    public interface Clock {
        long getTime();
    }

    private final SQLiteOpenHelper helper;
    public final Clock clock;

    public SqlEventStore(SQLiteOpenHelper helper, Clock clock) {
        this.helper = helper;
        this.clock = clock;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * The transaction is marked successful only if the function returns. If the function throws,
     * endTransaction in the finally block rolls the work back and the exception propagates, so no
     * partial writes are kept.
     */
    public Object runInTransaction(Function<SQLiteDatabase, ?> function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
