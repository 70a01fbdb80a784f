package app.work.internal;

import app.collections.CollectionJoinKt;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.measurement.o4_2;

import data.provider.DataProvider;

import app.format.MessageFormatter;

import app.work.model.IdInfoSource;
import app.work.model.SystemIdKey;
import app.work.model.SystemInfo;
import app.work.model.TagSource;
import app.work.model.WorkDbSource;
import app.work.model.WorkSpecRecord;

import app.tags.TagProvider;

import app.core4.TaggedHolder;

import java.util.ArrayList;
import java.util.List;

import app.work.WorkLogger;

public abstract class DiagnosticsDumper {
    public static final String TAG = WorkLogger.tagFor("DiagnosticsWrkr");

    /**
     * Builds a tab-separated table with one row per spec, in list order. Its six columns match the
     * header. An empty list returns only the header. The source arguments are cast to concrete
     * types, so other implementations throw ClassCastException.
     */
    public static final String dumpWorkInfo(WorkDbSource workDbSource, TagSource tagSource, IdInfoSource idInfoSource, ArrayList<WorkSpecRecord> workSpecs) {
        StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        int size = workSpecs.size();
        int i = 0;
        while (i < size) {
            WorkSpecRecord spec = workSpecs.get(i);
            i++;
            SystemIdKey systemIdKey = o4_2.i(spec);
            String workSpecId = spec.id;
            DataProvider dataProvider = (DataProvider) idInfoSource;
            SystemInfo info = dataProvider.getSystemIdInfo(systemIdKey);
            // A spec without system id info prints "null" in the Job Id column.
            Integer value = info != null ? Integer.valueOf(info.systemId) : null;
            TaggedHolder store = (TaggedHolder) workDbSource;
            // Unique names of the work spec
            RoomSQLiteQuery statement = RoomSQLiteQuery.p(1, "SELECT name FROM workname WHERE work_spec_id=?");
            statement.bindString(1, workSpecId);
            RoomDatabase db = (WorkDatabase_Impl) store.first;
            // Room rejects this blocking query inside a suspending transaction.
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
            String joinToString = CollectionJoinKt.joinToString(destination, ",", null, null, null, 62);
            List<String> tags = ((TagProvider) tagSource).getTagsFor(workSpecId);
            StringBuilder line = MessageFormatter.surround("\n", workSpecId, "\t ");
            line.append(spec.workerClassName);
            line.append("\t ");
            line.append(value);
            line.append("\t ");
            line.append(spec.state.name());
            line.append("\t ");
            line.append(joinToString);
            line.append("\t ");
            line.append(CollectionJoinKt.joinToString(tags, ",", null, null, null, 62));
            line.append('\t');
            sb.append(line.toString());
        }
        return sb.toString();
    }
}
