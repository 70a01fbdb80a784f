/*
 * Converts SessionActivity to and from a JSON object with the keys name, startTime,
 * originalStartTime and duration. Reading stores each known key in a nullable local, fails at once
 * on an explicit null, and after the object closes fails on any of the four that never appeared.
 * Unknown keys are skipped. Both start times go through one shared Duration adapter from Moshi, so
 * their JSON form is whatever that adapter produces. Writing emits the four keys in the same
 * order.
 */
package ir.tapsell.mediation.session;


import java.io.IOException;

import time.Duration;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class SessionActivityJsonAdapter extends JsonAdapter<SessionActivity> {

    /**
     * Long.TYPE requests a primitive adapter, but fromJson still returns a boxed Long, so the loop
     * checks it for null.
     */
    public final JsonAdapter<Long> durationAdapter;

    public final JsonAdapter<Duration> startTimeAdapter;

    /**
     * selectName indices: 0 name, 1 startTime, 2 originalStartTime, 3 duration.
     */
    public final JsonReader.Options options = JsonReader.Options.of("name", "startTime", "originalStartTime", "duration");

    public final JsonAdapter<String> nameAdapter;

    public SessionActivityJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.nameAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        // This one delegate serves both startTime and originalStartTime, in reading and in
        // writing.
        this.startTimeAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "startTime");
        this.durationAdapter = moshi.adapter(Long.TYPE, Util.NO_ANNOTATIONS, "duration");
    }

    @Override
    public SessionActivity fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        String str = null;
        Duration duration2 = null;
        Duration duration3 = null;
        Long l = null;
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k0 == 0) {
                str = this.nameAdapter.fromJson(jsonReader);
                if (str == null) {
                    throw Util.unexpectedNull("name", "name", jsonReader);
                }
            } else if (k0 == 1) {
                duration2 = this.startTimeAdapter.fromJson(jsonReader);
                if (duration2 == null) {
                    throw Util.unexpectedNull("startTime", "startTime", jsonReader);
                }
            } else if (k0 == 2) {
                duration3 = this.startTimeAdapter.fromJson(jsonReader);
                if (duration3 == null) {
                    throw Util.unexpectedNull("originalStartTime", "originalStartTime", jsonReader);
                }
            } else if (k0 == 3) {
                l = this.durationAdapter.fromJson(jsonReader);
                if (l == null) {
                    throw Util.unexpectedNull("duration", "duration", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // These checks catch keys that never appeared, since explicit nulls already threw inside
        // the loop. They run in field order, so the first missing key is the one reported.
        if (str == null) {
            throw Util.missingProperty("name", "name", jsonReader);
        }
        if (duration2 == null) {
            throw Util.missingProperty("startTime", "startTime", jsonReader);
        }
        if (duration3 == null) {
            throw Util.missingProperty("originalStartTime", "originalStartTime", jsonReader);
        }
        if (l != null) {
            // Example: an object with a name, both start times and "duration":5000 yields a
            // SessionActivity whose duration is 5000L after unboxing.
            return new SessionActivity(str, duration2, duration3, l.longValue());
        }
        throw Util.missingProperty("duration", "duration", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SessionActivity sessionActivity) throws IOException {
        jsonWriter.getClass();
        if (sessionActivity != null) {
            jsonWriter.beginObject();
            jsonWriter.name("name");
            this.nameAdapter.toJson(jsonWriter, sessionActivity.name);
            jsonWriter.name("startTime");
            this.startTimeAdapter.toJson(jsonWriter, sessionActivity.startTime);
            jsonWriter.name("originalStartTime");
            this.startTimeAdapter.toJson(jsonWriter, sessionActivity.originalStartTime);
            jsonWriter.name("duration");
            // The primitive long field is boxed to match the Long delegate.
            this.durationAdapter.toJson(jsonWriter, Long.valueOf(sessionActivity.duration));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The first argument, 37, equals the length of the label string.
        return Strings.capacityString(37, "GeneratedJsonAdapter(SessionActivity)");
    }
}
