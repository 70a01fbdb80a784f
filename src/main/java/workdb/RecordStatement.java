package workdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The work progress table's shared delete statements: kind 2 deletes one work id's progress
 * (bound at index 1), kind 3 deletes all progress.
 */
public final class RecordStatement extends SharedSQLiteStatement {
    private final int kind;

    public RecordStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 2) {
            return "DELETE from WorkProgress where work_spec_id=?";
        }
        return "DELETE FROM WorkProgress";
    }
}
