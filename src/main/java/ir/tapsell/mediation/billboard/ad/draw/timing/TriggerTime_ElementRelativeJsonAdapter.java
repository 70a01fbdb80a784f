/*
 * Converts JSON objects to TriggerTime.ElementRelative and back. fromJson reads the four known
 * keys into locals and rejects an explicit null for any of them. After the object closes, it
 * checks that elementTag and state were seen. Whether delay appeared decides between the plain
 * three-argument constructor and a cached reflective one that takes a mask. toJson writes the
 * three constructor properties and then id.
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
 * Reads and writes TriggerTime.ElementRelative; elementTag and state are required, delay is
 * optional, and id is set after construction.
 */
public final class TriggerTime_ElementRelativeJsonAdapter extends JsonAdapter<TriggerTime.ElementRelative> {
    /**
     * Looked up on first need and kept; a race between threads only repeats the same lookup.
     */
    public volatile Constructor<TriggerTime.ElementRelative> constructorRef;

    public final Options options;

    public final JsonAdapter<String> elementTagAdapter;

    /**
     * Adapter for the ElementState type of the state property.
     */
    public final JsonAdapter<TriggerTime.ElementRelative.ElementState> stateAdapter;

    public final JsonAdapter<Duration> delayAdapter;

    public TriggerTime_ElementRelativeJsonAdapter(Moshi moshi) {
        // Indexes 0 to 3 follow this order. Only delay (index 2) affects the mask, since it is the
        // one optional constructor parameter.
        options = Options.of("elementTag", "state", "delay", "id");
        EmptySet set = EmptySet.INSTANCE;
        // Besides elementTag, this String adapter also reads and writes id.
        JsonAdapter<String> adapter = moshi.adapter(String.class, set, "elementTag");
        elementTagAdapter = adapter;
        JsonAdapter<TriggerTime.ElementRelative.ElementState> adapter2 = moshi.adapter(TriggerTime.ElementRelative.ElementState.class, set, "state");
        this.stateAdapter = adapter2;
        JsonAdapter<Duration> adapter3 = moshi.adapter(Duration.class, set, "delay");
        delayAdapter = adapter3;
    }

    @Override
    public final TriggerTime.ElementRelative fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Only bit 2, delay's position among the constructor parameters, is ever cleared:
            // reading delay turns -1 into -5.
            int i = -1;
            String strFromJson = null;
            TriggerTime.ElementRelative.ElementState elementStateFromJson = null;
            Duration durationFromJson = null;
            String idFromJson = null;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    strFromJson = elementTagAdapter.fromJson(reader);
                    if (strFromJson == null) {
                        throw Util.unexpectedNull("elementTag", "elementTag", reader);
                    }
                } else if (index == 1) {
                    elementStateFromJson = stateAdapter.fromJson(reader);
                    if (elementStateFromJson == null) {
                        throw Util.unexpectedNull("state", "state", reader);
                    }
                } else if (index == 2) {
                    durationFromJson = delayAdapter.fromJson(reader);
                    if (durationFromJson == null) {
                        throw Util.unexpectedNull("delay", "delay", reader);
                    }
                    // Assigning -5 matches -1 & -5, because no other bit is ever cleared in this
                    // method.
                    i = -5;
                } else if (index == 3) {
                    // id is read with the elementTag adapter; both are plain strings.
                    idFromJson = elementTagAdapter.fromJson(reader);
                    if (idFromJson == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
            }
            reader.endObject();
            TriggerTime triggerTime;
            // -5 means delay was read, so all three constructor arguments are at hand for the
            // direct call.
            if (i == -5) {
                // These checks run after endObject, so the whole object has been consumed. An
                // absent key is reported as missing here, while an explicit null already failed
                // inside the loop.
                if (strFromJson == null) {
                    throw Util.missingProperty("elementTag", "elementTag", reader);
                }
                if (elementStateFromJson == null) {
                    throw Util.missingProperty("state", "state", reader);
                }
                triggerTime = new TriggerTime.ElementRelative(strFromJson, elementStateFromJson, durationFromJson);
            } else {
                // Some properties are absent: the synthetic constructor fills in their defaults
                Constructor<TriggerTime.ElementRelative> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = TriggerTime.ElementRelative.class.getDeclaredConstructor(String.class, TriggerTime.ElementRelative.ElementState.class, Duration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                }
                // The order must match the reflective signature: tag, state, delay, mask, then the
                // marker.
                Object[] objArr = new Object[5];
                if (strFromJson == null) {
                    throw Util.missingProperty("elementTag", "elementTag", reader);
                }
                objArr[0] = strFromJson;
                if (elementStateFromJson == null) {
                    throw Util.missingProperty("state", "state", reader);
                }
                objArr[1] = elementStateFromJson;
                // Always null on this branch, because delay was never read; the constructor
                // supplies its default.
                objArr[2] = durationFromJson;
                // i is -1 here, so every bit is set, including bit 2 for delay.
                objArr[3] = i;
                objArr[4] = null;
                Object objNewInstance = constructor.newInstance(objArr);
                triggerTime = (TriggerTime.ElementRelative) objNewInstance;
            }
            // If JSON carried no id, the value the constructor set is read back and reassigned,
            // leaving it unchanged.
            if (idFromJson == null) {
                idFromJson = triggerTime.id;
            }
            triggerTime.id = idFromJson;
            return (TriggerTime.ElementRelative) triggerTime;
        } catch (Throwable thrown) {
            // Missing-property and unexpected-null errors, like reader and reflection exceptions,
            // leave here as they are.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, TriggerTime.ElementRelative value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("elementTag");
        elementTagAdapter.toJson(writer, value.elementTag);
        writer.name("state");
        stateAdapter.toJson(writer, value.state);
        writer.name("delay");
        delayAdapter.toJson(writer, value.delay);
        writer.name("id");
        // id is written through the same String adapter used for elementTag.
        elementTagAdapter.toJson(writer, value.id);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(49, "GeneratedJsonAdapter(TriggerTime.ElementRelative)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
