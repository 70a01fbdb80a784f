/*
 * Converts Event.Impression to and from a JSON object with the keys suggestionId, time and id.
 * Only suggestionId is required. fromJson clears a bit in a mask for each of time and id it reads,
 * calls the three-argument constructor when both arrived, and otherwise calls a cached reflective
 * defaults constructor so that Event.Impression supplies what is missing. toJson always writes all
 * three keys.
 */
package ir.tapsell.mediation.billboard.ad.event;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class Event_ImpressionJsonAdapter extends JsonAdapter {

    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Duration> timeAdapter;
    public final Options options;
    /**
     * Cached on the first read that lacks time or id; volatile so the stored reference is visible
     * to other threads.
     */
    public volatile Constructor<Event.Impression> constructorRef;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(38, "GeneratedJsonAdapter(Event.Impression)");
    }

    public Event_ImpressionJsonAdapter(Moshi moshi) {

        options = Options.of("suggestionId", "time", "id");

        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "adId");
        timeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "time");
    }

    @Override
    public final Event.Impression fromJson(JsonReader reader) {
        try {
            String str = null;
            reader.beginObject();
            String str2 = null;
            // Bitmask with all bits set; time clears bit 1 and id clears bit 2, so reading both
            // gives -7.
            int i = -1;
            Duration duration = null;
            while (reader.hasNext()) {

                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        str = (String) this.stringAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("adId", "suggestionId", reader);
                        }
                        break;
                    case 1:
                        duration = timeAdapter.fromJson(reader);
                        if (duration == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }
                        i &= -3;
                        break;
                    case 2:
                        str2 = stringAdapter.fromJson(reader);
                        if (str2 == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        i &= -5;
                        break;
                    // A three-key table yields only -1, 0, 1 or 2 from selectName, so this case
                    // does nothing.
                    default:
                        break;
                }
            }
            reader.endObject();
            // Both optional keys were read, so the result is built directly; the requireNonNull
            // calls pass since each value was null-checked when read.
            if (i == -7) {
                if (str != null) {
                    return new Event.Impression(str, Objects.requireNonNull(duration), Objects.requireNonNull(str2));
                }
                throw Util.missingProperty("adId", "suggestionId", reader);
            }
            // For example, {"suggestionId":"a"} leaves the mask at -1, so this path asks the
            // constructor for defaults of both time and id.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // Five parameters: the three fields, the int mask and the marker type.
                constructor = Event.Impression.class.getDeclaredConstructor(new Class[]{String.class, Duration.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                constructorRef = constructor;
                constructor.getClass();
            }
            if (str != null) {
                // A missing time or id is passed as null and replaced by the default because its
                // mask bit is set.
                Object newInstance = constructor.newInstance(new Object[]{str, duration, str2, Integer.valueOf(i), null});
                newInstance.getClass();
                return (Event.Impression) newInstance;
            }
            throw Util.missingProperty("adId", "suggestionId", reader);
        } catch (Throwable thrown) {
            // Rethrows any Throwable as it is, letting checked reflection exceptions out of a
            // method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Event.Impression impression = (Event.Impression) obj;
        if (impression != null) {
            // Writes the keys in table order, taking time from timestamp and id from uuid.
            writer.beginObject();
            writer.name("suggestionId");
            stringAdapter.toJson(writer, impression.suggestionId);
            writer.name("time");
            timeAdapter.toJson(writer, impression.timestamp);
            writer.name("id");
            this.stringAdapter.toJson(writer, impression.uuid);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
