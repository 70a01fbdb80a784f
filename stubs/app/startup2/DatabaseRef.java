// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper.DBRefHolder (private in the served
// AAR): keeps the one wrapper handed out for the open database.
package app.startup2;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class DatabaseRef {
    public FrameworkSQLiteDatabase db;

    public FrameworkSQLiteDatabase wrap(SQLiteDatabase database) {
        FrameworkSQLiteDatabase current = db;
        if (current == null || !current.isDelegate(database)) {
            current = new FrameworkSQLiteDatabase(database);
            db = current;
        }
        return current;
    }
}
