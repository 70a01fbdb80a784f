package io.appmetrica.analytics.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.priority.PriorityMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import kotlin.NoWhenBranchMatchedException;

import transport.TransportContext;

/**
 * Called where a switch over an enum meets a value none of its branches covers. As a store
 * function, kind 13 loads the transport contexts that still have stored events.
 */
public final class op implements Function<SQLiteDatabase, Object> {
    public final int kind;

    public op(int kind) {
        this.kind = kind;
    }

    public static void b() {
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public Object apply(SQLiteDatabase database) {
        if (kind != 13) {
            throw new NoWhenBranchMatchedException();
        }
        List<TransportContext> contexts = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT distinct t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(2);
                contexts.add(new TransportContext(cursor.getString(0), extras == null ? null : Base64.decode(extras, Base64.DEFAULT), PriorityMapping.fromValue(cursor.getInt(1))));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
