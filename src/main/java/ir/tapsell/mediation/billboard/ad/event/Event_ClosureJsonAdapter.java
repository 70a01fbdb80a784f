package ir.tapsell.mediation.billboard.ad.event;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

/**
 * Converts Event.Closure to and from a JSON object keyed suggestionId, time, id and
 * completionState, where completionState is a list of booleans. Reading records in a bitmask
 * whether time and id were seen. With both present the four-argument constructor is called
 * directly; otherwise a cached reflective lookup of the defaults constructor lets Event.Closure
 * supply the absent values. suggestionId and completionState are required on every path, and
 * writing emits all four keys in order.
 */
public final class Event_ClosureJsonAdapter extends JsonAdapter {
    /**
     * Built from a parameterized List<Boolean> type, so Moshi returns an adapter that handles the
     * array elements as Booleans rather than a raw list.
     */
    public final JsonAdapter<List<Boolean>> completionStateAdapter;

    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Duration> timeAdapter;
    public final Options options;
    /**
     * Filled on the first read that lacks time or id and reused afterwards; it is volatile so a
     * constructor stored by one thread is visible to others.
     */
    public volatile Constructor<Event.Closure> constructorRef;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(35, "GeneratedJsonAdapter(Event.Closure)");
    }

    public Event_ClosureJsonAdapter(Moshi moshi) {

        options = Options.of("suggestionId", "time", "id", "completionState");

        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "adId");
        timeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "time");
        completionStateAdapter = moshi.adapter(Types.newParameterizedType(List.class, Boolean.class), EmptySet.INSTANCE, "completionState");
    }

    @Override
    public final Event.Closure fromJson(JsonReader reader) {
        try {
            // Missing-parameter mask: every bit starts set, time clears bit 1 and id clears bit 2.
            int i = -1;
            reader.beginObject();
            String str = null;
            List list = null;
            // Receives the id key's value.
            String url = null;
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
                        i &= -3;
                        break;
                    case 2:
                        url = (String) this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        // -5 is ~4, so after both time and id are read the mask is -1 & -3 & -5 =
                        // -7.
                        i &= -5;
                        break;
                    case 3:
                        list = (List) this.completionStateAdapter.fromJson(reader);
                        if (list == null) {
                            throw Util.unexpectedNull("completionState", "completionState", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // Every defaulted parameter was given, so the constructor is called directly and
            // reflection is skipped; time and id were null-checked when read.
            if (i == -7) {

                if (str != null) {

                    duration.getClass();
                    url.getClass();

                    if (list != null) {
                        return new Event.Closure(str, duration, url, list);
                    }
                } else {
                    throw Util.missingProperty("adId", "suggestionId", reader);
                }
                throw Util.missingProperty("completionState", "completionState", reader);
            }
            // For example, a JSON object without id leaves the mask at -3, so bit 2 asks the
            // constructor to use its default for id.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {

                constructor = Event.Closure.class.getDeclaredConstructor(new Class[]{String.class, Duration.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;

                constructor.getClass();
            }
            // Required fields are checked after the lookup but before the reflective call, so an
            // input that fails here may still cache the constructor.
            if (str == null) {
                throw Util.missingProperty("adId", "suggestionId", reader);
            } else if (list == null) {
                throw Util.missingProperty("completionState", "completionState", reader);
            } else {
                // An absent time or id goes in as null and is replaced by its default because its
                // bit is set; the last null fills the marker slot.
                Object newInstance = constructor.newInstance(new Object[]{str, duration, url, list, Integer.valueOf(i), null});
                newInstance.getClass();
                return (Event.Closure) newInstance;
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, checked or not, since fromJson declares no
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Event.Closure closure = (Event.Closure) obj;
        if (closure != null) {
            writer.beginObject();
            writer.name("suggestionId");
            stringAdapter.toJson(writer, closure.suggestionId);
            writer.name("time");
            timeAdapter.toJson(writer, closure.timestamp);
            writer.name("id");
            this.stringAdapter.toJson(writer, closure.uuid);
            writer.name("completionState");
            // The flags field is written under the completionState key, in the same key order the
            // table uses for reading.
            this.completionStateAdapter.toJson(writer, closure.flags);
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
