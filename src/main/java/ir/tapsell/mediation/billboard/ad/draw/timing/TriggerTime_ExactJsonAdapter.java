/*
 * Maps JSON objects with optional delay and id keys to TriggerTime.Exact and back. fromJson
 * collects both values and rejects an explicit null for either. If delay was read it uses the
 * one-argument constructor; if not, it uses a lazily looked-up constructor that takes a mask. The
 * id is then set on the finished object and replaces the constructor's value only when JSON
 * supplied one. toJson writes delay, then id.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime;

import app.billboard2.BillboardUtils;

/**
 * Reads and writes TriggerTime.Exact; delay is optional with a constructor default, and id is set
 * after construction.
 */
public final class TriggerTime_ExactJsonAdapter extends JsonAdapter<TriggerTime.Exact> {
    /**
     * Kept after the first object that lacks delay, so later ones skip the reflective lookup.
     */
    public volatile Constructor<TriggerTime.Exact> constructorRef;

    public final Options options;

    public final JsonAdapter<Duration> delayAdapter;
    public final JsonAdapter<String> idAdapter;

    public TriggerTime_ExactJsonAdapter(Moshi moshi) {
        // Index 0 is delay and 1 is id; -1 from selectName means an unknown key.
        options = Options.of("delay", "id");
        EmptySet set = EmptySet.INSTANCE;
        JsonAdapter<Duration> adapter = moshi.adapter(Duration.class, set, "delay");
        delayAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, set, "id");
        idAdapter = adapter2;
    }

    @Override
    public final TriggerTime.Exact fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Only one bit is used: -1 means delay absent, and reading it sets -2, which is bit 0
            // cleared.
            int i = -1;
            Duration durationFromJson = null;
            String strFromJson = null;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            strFromJson = idAdapter.fromJson(reader);
                            if (strFromJson == null) {
                                throw Util.unexpectedNull("id", "id", reader);
                            }
                        }
                    } else {
                        durationFromJson = delayAdapter.fromJson(reader);
                        // An explicit null delay fails even though an absent delay is accepted.
                        if (durationFromJson == null) {
                            throw Util.unexpectedNull("delay", "delay", reader);
                        }
                        i = -2;
                    }
                } else {
                    // selectName did not consume the unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            TriggerTime triggerTime;
            // Reached only when delay was read, so durationFromJson is non-null.
            if (i == -2) {
                triggerTime = new TriggerTime.Exact(durationFromJson);
            } else {
                // The delay is absent: the synthetic constructor fills in its default
                Constructor<TriggerTime.Exact> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = TriggerTime.Exact.class.getDeclaredConstructor(Duration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                }
                // durationFromJson is null and the mask is -1, so bit 0 asks the constructor for
                // its delay default.
                Object objNewInstance = constructor.newInstance(durationFromJson, Integer.valueOf(i), null);
                triggerTime = (TriggerTime.Exact) objNewInstance;
            }
            // Without an id in JSON, the constructor's id is kept by assigning it back to itself.
            if (strFromJson == null) {
                strFromJson = triggerTime.id;
            }
            triggerTime.id = strFromJson;
            return (TriggerTime.Exact) triggerTime;
        } catch (Throwable thrown) {
            // Reader, reflection and JSON data exceptions all leave unchanged, without being
            // declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, TriggerTime.Exact value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("delay");
        delayAdapter.toJson(writer, value.delay);
        writer.name("id");
        // id is written as a string after delay, whatever its value.
        idAdapter.toJson(writer, value.id);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(39, "GeneratedJsonAdapter(TriggerTime.Exact)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
