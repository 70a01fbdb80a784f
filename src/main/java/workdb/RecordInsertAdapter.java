/*
 * A Room insertion adapter that writes WorkProgress entities into the WorkProgress table,
 * replacing any row that has the same work spec id. Room prepares the statement that createQuery
 * returns, then calls bind for each entity to fill its two placeholders: the work spec id and the
 * progress.
 */
package workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkProgress;

/**
 * Writes work progress rows (kind 4), replacing the row of the same work id.
 */
public final class RecordInsertAdapter extends EntityInsertionAdapter<WorkProgress> {
    private final int kind;

    public RecordInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, WorkProgress entity) {
        if (entity.getWorkSpecId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getWorkSpecId());
        }
        // The progress Data is serialized to a byte array and stored as a blob; a null array binds
        // SQL NULL instead.
        byte[] progress = Data.toByteArrayInternal(entity.getProgress());
        if (progress == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, progress);
        }
    }
}
