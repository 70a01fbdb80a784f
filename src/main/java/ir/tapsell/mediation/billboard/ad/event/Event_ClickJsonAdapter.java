package ir.tapsell.mediation.billboard.ad.event;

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

/**
 * Converts Event.Click to and from a JSON object keyed suggestionId, time, id and elementTag.
 * Reading records in a bitmask whether time and id were seen. When both appear it calls the
 * four-argument constructor directly; otherwise it looks up, caches and calls the synthetic
 * defaults constructor so that Event.Click fills in the absent ones. suggestionId and elementTag
 * are required on every path.
 */
public final class Event_ClickJsonAdapter extends JsonAdapter {

    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Duration> timeAdapter;
    public final Options options;
    /**
     * Cached after the first reflective lookup. It is volatile so other threads see the stored
     * constructor, and a race only repeats the lookup, which yields an equivalent constructor.
     */
    public volatile Constructor<Event.Click> constructorRef;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(33, "GeneratedJsonAdapter(Event.Click)");
    }


    public Event_ClickJsonAdapter(Moshi moshi) {

        options = Options.of("suggestionId", "time", "id", "elementTag");

        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "adId");
        timeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "time");
    }

    @Override
    public final Event.Click fromJson(JsonReader reader) {
        try {
            // Bitmask of defaulted parameters still missing. All bits start set, and bit 1 (time)
            // and bit 2 (id) are cleared as those keys are read.
            int i = -1;
            reader.beginObject();
            String str = null;
            String url = null;
            Duration duration = null;
            String uuid = null;

            while (reader.hasNext()) {

                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        str = (String) stringAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("adId", "suggestionId", reader);
                        }
                        break;
                    case 1:
                        duration = (Duration) timeAdapter.fromJson(reader);
                        if (duration == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }
                        // -3 is ~2, so this clears bit 1 only: -1 becomes -3.
                        i &= -3;
                        break;
                    case 2:
                        uuid = (String) stringAdapter.fromJson(reader);
                        if (uuid == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        i &= -5;
                        break;
                    case 3:
                        url = (String) stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("elementTag", "elementTag", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -7 is ~6, reached only when both time and id were read, so the plain constructor can
            // be used; each was null-checked when read, so the getClass calls pass.
            if (i == -7) {
                if (str != null) {
                    duration.getClass();
                    uuid.getClass();
                    if (url != null) {
                        return new Event.Click(str, duration, uuid, url);
                    }
                } else {
                    throw Util.missingProperty("adId", "suggestionId", reader);
                }
                throw Util.missingProperty("elementTag", "elementTag", reader);
            }
            // Reached when time or id is absent; for example, reading only time leaves -3, whose
            // set bit 2 tells the constructor to supply its own default for id.
            Constructor constructor = constructorRef;
            if (constructor == null) {
                // Signature of the synthetic defaults constructor: the four fields, then the int
                // mask and the marker type.
                constructor = Event.Click.class.getDeclaredConstructor(new Class[]{String.class, Duration.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                constructorRef = constructor;
                constructor.getClass();
            }
            if (str == null) {
                throw Util.missingProperty("adId", "suggestionId", reader);
            } else if (url == null) {
                throw Util.missingProperty("elementTag", "elementTag", reader);
            } else {
                // An absent time or id is passed as null and replaced by the default because its
                // bit is set; the trailing null fills the marker slot.
                Object newInstance = constructor.newInstance(new Object[]{str, duration, uuid, url, Integer.valueOf(i), null});
                newInstance.getClass();
                return (Event.Click) newInstance;
            }
        } catch (Throwable thrown) {
            // Rethrows anything unwrapped, including checked reflection exceptions and Moshi's
            // data errors, from a method that declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Event.Click click = (Event.Click) obj;
        if (click != null) {
            // Each field goes under its JSON key: suggestionId from suggestionId, time from
            // timestamp, id from uuid and elementTag from url.
            writer.beginObject();
            writer.name("suggestionId");
            stringAdapter.toJson(writer, click.suggestionId);
            writer.name("time");
            timeAdapter.toJson(writer, click.timestamp);
            writer.name("id");
            stringAdapter.toJson(writer, click.uuid);
            writer.name("elementTag");
            stringAdapter.toJson(writer, click.url);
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
