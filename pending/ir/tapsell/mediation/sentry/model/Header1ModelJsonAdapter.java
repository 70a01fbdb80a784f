package ir.tapsell.mediation.sentry.model;

import ac.v_2;

import java.io.IOException;

import app.util.Strings;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

/**
 * Adapter for Header1Model. All three keys are required, and none may be null.
 */
public final class Header1ModelJsonAdapter extends q_2 {
    public final a_2 options = a_2.m("event_id", "sent_at", "dsn");
    public final q_2 stringAdapter;

    public Header1ModelJsonAdapter(j0_2 moshi) {
        // This one String adapter serves all three fields, even though it was requested under the
        // name eventId.
        this.stringAdapter = moshi.b(String.class, v_2.a, "eventId");
    }

    @Override
    public final Object b(o9.v_2 jsonReader) {
        jsonReader.d();
        String eventId = null;
        String time = null;
        String dsn = null;
        while (jsonReader.Q()) {
            switch (jsonReader.k0(this.options)) {
                case -1:
                    jsonReader.m0();
                    jsonReader.n0();
                    continue;
                case 0: {
                    String eventId2 = (String) this.stringAdapter.b(jsonReader);
                    if (eventId2 == null) {
                        // Property and key names differ: eventId comes from event_id and time from
                        // sent_at. The error carries both names.
                        throw e.l("eventId", "event_id", jsonReader);
                    }
                    eventId = eventId2;
                    continue;
                }
                case 1: {
                    String time2 = (String) this.stringAdapter.b(jsonReader);
                    if (time2 == null) {
                        throw e.l("time", "sent_at", jsonReader);
                    }
                    time = time2;
                    continue;
                }
                case 2: {
                    dsn = (String) this.stringAdapter.b(jsonReader);
                    if (dsn == null) {
                        throw e.l("dsn", "dsn", jsonReader);
                    }
                    continue;
                }
                default:
                    continue;
            }
        }
        jsonReader.B();
        // Checked in the order eventId, time, dsn once the object ends, so only the first missing
        // key is reported.
        if (eventId == null) {
            throw e.f("eventId", "event_id", jsonReader);
        } else if (time == null) {
            throw e.f("time", "sent_at", jsonReader);
        } else if (dsn == null) {
            throw e.f("dsn", "dsn", jsonReader);
        } else {
            return new Header1Model(eventId, time, dsn);
        }
    }

    @Override
    public final void f(b0_2 jsonWriter, Object obj) throws IOException {
        Header1Model value_ = (Header1Model) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.d();
        // Keys are written with the same spelling as options, so the output reads back through b.
        jsonWriter.S("event_id");
        this.stringAdapter.f(jsonWriter, value_.eventId);
        jsonWriter.S("sent_at");
        this.stringAdapter.f(jsonWriter, value_.time);
        jsonWriter.S("dsn");
        this.stringAdapter.f(jsonWriter, value_.dsn);
        jsonWriter.O();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(34, "GeneratedJsonAdapter(Header1Model)");
    }
}
