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
 * Converts Event.Failure to and from a JSON object keyed suggestionId, time, id and message, all
 * strings except time. fromJson gathers the values and marks in a bitmask which of time and id
 * arrived. With both, it calls the four-argument constructor; otherwise it calls a cached defaults
 * constructor found by reflection so that Event.Failure fills the gaps. suggestionId and message
 * must be present, and toJson writes the message key from the reason field.
 */
public final class Event_FailureJsonAdapter extends JsonAdapter {
    /**
     * One String delegate serves suggestionId, id and message.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Duration> timeAdapter;
    public final Options options;
    /**
     * Looked up lazily, then shared by later reads that lack time or id; volatile publishes it
     * across threads.
     */
    public volatile Constructor<Event.Failure> constructorRef;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(35, "GeneratedJsonAdapter(Event.Failure)");
    }

    public Event_FailureJsonAdapter(Moshi moshi) {

        options = Options.of("suggestionId", "time", "id", "message");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "adId");
        timeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "time");
    }

    @Override
    public final Event.Failure fromJson(JsonReader reader) {
        try {
            String str = null;
            reader.beginObject();
            // Receives the message key's value.
            String url = null;
            String uuid = null;
            // Mask of defaulted parameters still missing: -1 sets every bit, and bits 1 and 2
            // stand for time and id.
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
                        duration = (Duration) this.timeAdapter.fromJson(reader);
                        if (duration == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }

                        // Clears bit 1: -1 & -3 = -3, or -5 & -3 = -7 if id came first.
                        i &= -3;
                        break;
                    case 2:
                        uuid = (String) this.stringAdapter.fromJson(reader);
                        if (uuid == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }

                        i &= -5;
                        break;
                    case 3:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("message", "message", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // Both time and id were seen, so no defaults are needed and the direct constructor is
            // used.
            if (i == -7) {
                if (str != null) {
                    duration.getClass();
                    uuid.getClass();
                    if (url != null) {
                        return new Event.Failure(str, duration, uuid, url);
                    }
                } else {
                    throw Util.missingProperty("adId", "suggestionId", reader);
                }
                // suggestionId was present, so reaching here means message was absent.
                throw Util.missingProperty("message", ("message"), reader);
            }
            // For example, giving only suggestionId and message leaves the mask at -1, so the
            // constructor supplies defaults for both time and id.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {

                constructor = Event.Failure.class.getDeclaredConstructor(new Class[]{String.class, Duration.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                constructor.getClass();
            }
            // suggestionId and message have no default slot in the mask, so they are checked
            // explicitly before the reflective call.
            if (str == null) {
                throw Util.missingProperty("adId", "suggestionId", reader);
            } else if (url == null) {
                throw Util.missingProperty("message", ("message"), reader);
            } else {
                // The int mask is boxed automatically here, and the trailing null fills the marker
                // parameter.
                Object newInstance = constructor.newInstance(new Object[]{str, duration, uuid, url, i, null});
                newInstance.getClass();
                return (Event.Failure) newInstance;
            }
        } catch (Throwable thrown) {
            // Lets checked reflection exceptions and data errors escape unchanged from a method
            // that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Event.Failure failure = (Event.Failure) obj;
        if (failure != null) {
            writer.beginObject();
            writer.name("suggestionId");
            stringAdapter.toJson(writer, failure.suggestionId);
            writer.name("time");
            this.timeAdapter.toJson(writer, failure.timestamp);
            writer.name("id");
            stringAdapter.toJson(writer, failure.uuid);
            writer.name("message");
            stringAdapter.toJson(writer, failure.reason);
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
