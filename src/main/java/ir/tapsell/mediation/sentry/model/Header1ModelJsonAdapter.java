/*
 * Reads and writes Header1Model as a JSON object with keys event_id, sent_at and dsn. All three
 * are required. fromJson fails on an explicit null as soon as it is read, and after the object
 * ends it fails on the first absent key in the order event_id, sent_at, dsn. There are no
 * defaults, so the plain constructor is always used and no bitmask or reflection is involved.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;


public final class Header1ModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("event_id", "sent_at", "dsn");
    /**
     * One String adapter serves all three fields, even though it was requested under the name
     * eventId.
     */
    public final JsonAdapter stringAdapter;

    public Header1ModelJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "eventId");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String eventId = null;
        String time = null;
        String dsn = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are skipped, so extra fields in the input are tolerated.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0: {
                    // Errors name the property eventId and the JSON key event_id; a repeated key
                    // keeps its last value.
                    String eventId2 = (String) this.stringAdapter.fromJson(jsonReader);
                    if (eventId2 == null) {
                        throw Util.unexpectedNull("eventId", "event_id", jsonReader);
                    }
                    eventId = eventId2;
                    continue;
                }
                case 1: {
                    String time2 = (String) this.stringAdapter.fromJson(jsonReader);
                    if (time2 == null) {
                        throw Util.unexpectedNull("time", "sent_at", jsonReader);
                    }
                    time = time2;
                    continue;
                }
                case 2: {
                    dsn = (String) this.stringAdapter.fromJson(jsonReader);
                    if (dsn == null) {
                        throw Util.unexpectedNull("dsn", "dsn", jsonReader);
                    }
                    continue;
                }
                default:
                    continue;
            }
        }
        jsonReader.endObject();
        // For example {"event_id":"a","dsn":"b"} is read fully but then fails here with
        // missingProperty for time and sent_at.
        if (eventId == null) {
            throw Util.missingProperty("eventId", "event_id", jsonReader);
        } else if (time == null) {
            throw Util.missingProperty("time", "sent_at", jsonReader);
        } else if (dsn == null) {
            throw Util.missingProperty("dsn", "dsn", jsonReader);
        } else {
            return new Header1Model(eventId, time, dsn);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Header1Model value_ = (Header1Model) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Fields are written in options order under their JSON names, so sent_at carries the time
        // property.
        jsonWriter.beginObject();
        jsonWriter.name("event_id");
        this.stringAdapter.toJson(jsonWriter, value_.eventId);
        jsonWriter.name("sent_at");
        this.stringAdapter.toJson(jsonWriter, value_.time);
        jsonWriter.name("dsn");
        this.stringAdapter.toJson(jsonWriter, value_.dsn);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(34, "GeneratedJsonAdapter(Header1Model)");
    }
}
