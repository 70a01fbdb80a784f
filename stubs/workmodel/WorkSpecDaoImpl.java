// Stand-in for the fields of WorkManager's Room-generated WorkSpecDao_Impl (private in the served
// work-runtime 2.8.1): its database and the statement that clears every schedule request.
package workmodel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class WorkSpecDaoImpl {
    public final RoomDatabase database;
    public final SharedSQLiteStatement resetScheduledStatement;

    public WorkSpecDaoImpl(RoomDatabase database) {
        this.database = database;
        this.resetScheduledStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            }
        };
    }
}
