/*
 * Builds a tab-separated text table of work specs for logging. For each WorkSpec it looks up the
 * system job id, runs a direct Room query for the spec's unique names, asks the tag DAO for its
 * tags and appends one row. The caller provides the three DAOs and the list. The result is the
 * header followed by one newline-led row per spec, in list order.
 */
package app.work.internal;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import androidx.work.Logger;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkNameDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.model.WorkTagDao;

import app.text.MessageFormatter;

import kotlin.collections.CollectionsKt;

import app.core4.TaggedHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class DiagnosticsDumper {
    public static final String TAG = Logger.tagWithPrefix("DiagnosticsWrkr");

    public static final String dumpWorkInfo(WorkNameDao workDbSource, WorkTagDao tagSource, SystemIdInfoDao idInfoSource, ArrayList<WorkSpec> workSpecs) {
        // Column order here matches the append order in each row: id, worker class, job id, state,
        // unique names, tags.
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        int size = workSpecs.size();
        int i = 0;
        while (i < size) {
            WorkSpec spec = workSpecs.get(i);
            i++;
            WorkGenerationalId systemIdKey = WorkSpecKt.generationalId(spec);
            String workSpecId = spec.id;
            SystemIdInfoDao dataProvider = idInfoSource;
            SystemIdInfo info = dataProvider.getSystemIdInfo(systemIdKey);
            // With no SystemIdInfo row the job id stays null, and StringBuilder.append then writes
            // "null" in that column.
            Integer value = info != null ? Integer.valueOf(info.systemId) : null;
            // workDbSource must really be a TaggedHolder whose first field holds a
            // WorkDatabase_Impl; otherwise one of these casts throws ClassCastException.
            TaggedHolder store = (TaggedHolder) workDbSource;
            // Unique names of the work spec
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
            statement.bindString(1, workSpecId);
            RoomDatabase db = (WorkDatabase_Impl) store.first;
            // Room's check that this blocking query is not being made from inside a suspending
            // transaction.
            db.assertNotSuspendingTransaction();
            Cursor cursor = db.query(statement, null);
            List<String> destination;
            try {
                destination = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    destination.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
                statement.release();
            }
            // A limit of -1 means no truncation, so "..." never appears; for example the names "a"
            // and "b" come out as "a,b", and no names give "".
            String joinToString = CollectionsKt.joinToString(destination, ",", "", "", -1, "...", null);
            List<String> tags = tagSource.getTagsForWorkSpecId(workSpecId);
            StringBuilder line = MessageFormatter.surround("\n", workSpecId, "\t ");
            line.append(spec.workerClassName);
            line.append("\t ");
            line.append(value);
            line.append("\t ");
            line.append(spec.state.name());
            line.append("\t ");
            line.append(joinToString);
            line.append("\t ");
            line.append(CollectionsKt.joinToString(tags, ",", "", "", -1, "...", null));
            line.append('\t');
            sb.append(line.toString());
        }
        return sb.toString();
    }
}
