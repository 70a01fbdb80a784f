// Stand-in for the data transport library's SQLite event store (not served on Maven Central): the
// SqlEventStore with its limits, the app id it reports metrics for, and the dropped-event
// bookkeeping the event steps use.
package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.eventstore.EventStoreConfig;
import app.eventstore.SqlEventStore;
import app.priority.PriorityMapping;

import clientmetrics.DropReason;

import encoding.Encoding;

import javax.inject.Provider;

import transport.TransportContext;

/**
 * Adds a config and an app id supplier to the base SQL event store, and tallies dropped events per
 * log source and reason, adding to an existing log_event_dropped row or inserting one within a
 * single transaction; getTransportContextId finds a context's row by backend name, priority value
 * and Base64 extras, or by a null extras column.
 */
public class EventStore extends SqlEventStore {

    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    public final EventStoreConfig config;
    public final Provider<String> appIdSupplier;

    public EventStore(SQLiteOpenHelper helper, Clock clock, EventStoreConfig config, Provider<String> appIdSupplier) {
        super(helper, clock);
        this.config = config;
        this.appIdSupplier = appIdSupplier;
    }

    public SQLiteDatabase getDb() {
        return getDatabase();
    }

    public Object inTransaction(StoreFunction function) {
        return runInTransaction(function::apply);
    }

    /** Adds count to the dropped events of logSource for reason. */
    public void recordLogEventDropped(long count, DropReason reason, String logSource) {
        inTransaction(input -> {
            SQLiteDatabase database = (SQLiteDatabase) input;
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            boolean known;
            try (Cursor cursor = database.rawQuery(
                    "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
                known = cursor.getCount() > 0;
            }
            if (known) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                        + " WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }

    /** The row id of the transport context, or null when it is not stored yet. */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String backendName = transportContext.backendName;
        String priority = String.valueOf(PriorityMapping.toValue(transportContext.priority));
        String[] args;
        if (transportContext.extras != null) {
            selection.append(" and extras = ?");
            args = new String[]{backendName, priority, Base64.encodeToString(transportContext.extras, 0)};
        } else {
            selection.append(" and extras is null");
            args = new String[]{backendName, priority};
        }
        try (Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args,
                null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
