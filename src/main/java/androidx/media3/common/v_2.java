package androidx.media3.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import clientmetrics.TimeWindow;

import eventstore.StoreFunction;

/**
 * The metrics time window: from the last metrics upload the event store recorded to now.
 */
public final class v_2 implements StoreFunction {

    private final long now;

    public v_2(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        try (Cursor cursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                new String[0])) {
            cursor.moveToNext();
            return new TimeWindow(cursor.getLong(0), now);
        }
    }
}
