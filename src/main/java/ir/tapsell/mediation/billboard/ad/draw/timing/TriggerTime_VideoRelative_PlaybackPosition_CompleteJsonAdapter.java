/*
 * Reads and writes TriggerTime.VideoRelative.PlaybackPosition.Complete, whose only property is
 * delay. fromJson skips other keys, rejects an explicit null delay, and tracks in a one-bit mask
 * whether delay appeared. With delay present it calls the one-argument constructor. Otherwise it
 * passes the mask to a constructor looked up once and cached, which supplies the class's default
 * delay. toJson always emits the delay key.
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

import app.billboard2.BillboardUtils;

public final class TriggerTime_VideoRelative_PlaybackPosition_CompleteJsonAdapter
        extends JsonAdapter<TriggerTime.VideoRelative.PlaybackPosition.Complete> {
    /**
     * Set on the first object without a delay and reused after that; a race only repeats the
     * lookup.
     */
    public volatile Constructor<TriggerTime.VideoRelative.PlaybackPosition.Complete> constructorRef;

    public final Options options;

    public final JsonAdapter<Duration> delayAdapter;

    public TriggerTime_VideoRelative_PlaybackPosition_CompleteJsonAdapter(Moshi moshi) {
        options = Options.of("delay");
        JsonAdapter<Duration> adapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "delay");
        delayAdapter = adapter;
    }

    @Override
    public final TriggerTime.VideoRelative.PlaybackPosition.Complete fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // -1 means delay absent; reading it sets -2, clearing bit 0 for the single parameter.
            int i = -1;
            Duration durationFromJson = null;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index == 0) {
                        durationFromJson = delayAdapter.fromJson(reader);
                        if (durationFromJson == null) {
                            // A null delay written out in JSON is an error, whereas leaving the
                            // key out picks the default.
                            throw Util.unexpectedNull("delay", "delay", reader);
                        }
                        i = -2;
                    }
                } else {
                    // Unknown names are left unread by selectName, so both the name and its value
                    // are skipped.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -2 can only come from the branch above, so durationFromJson is non-null for this
            // call.
            if (i == -2) {
                return new TriggerTime.VideoRelative.PlaybackPosition.Complete(durationFromJson);
            }
            // The delay is absent: the synthetic constructor fills in its default
            Constructor<TriggerTime.VideoRelative.PlaybackPosition.Complete> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = TriggerTime.VideoRelative.PlaybackPosition.Complete.class.getDeclaredConstructor(Duration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // On this path durationFromJson is null and the mask is -1, so the constructor fills
            // in delay.
            TriggerTime.VideoRelative.PlaybackPosition.Complete complete = constructor.newInstance(durationFromJson, Integer.valueOf(i), null);
            return complete;
        } catch (Throwable thrown) {
            // Reader, data and reflection exceptions all leave here unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, TriggerTime.VideoRelative.PlaybackPosition.Complete value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("delay");
        // delay is written through the same Duration adapter used for reading.
        delayAdapter.toJson(writer, value.delay);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(
                73, "GeneratedJsonAdapter(TriggerTime.VideoRelative.PlaybackPosition.Complete)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
