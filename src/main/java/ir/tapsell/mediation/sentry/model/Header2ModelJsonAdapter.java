/*
 * Reads and writes Header2Model as a JSON object with keys type and content_type, each of which
 * may be absent but not null. fromJson clears bit 0 when type is read and bit 1 when content_type
 * is read. If both were read it calls the normal constructor. Otherwise it calls a reflectively
 * found constructor that also takes the mask and a marker, where each bit still set marks an
 * absent value.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;


public final class Header2ModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("type", "content_type");
    public final JsonAdapter stringAdapter;
    /**
     * Found on first use of the mask path and cached; volatile publishes it to other threads, and
     * a race only repeats the same lookup.
     */
    public volatile Constructor constructorRef;

    public Header2ModelJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "type");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.beginObject();
            String type = null;
            // -1 has every bit set; reading each field clears its own bit.
            int mask0 = -1;
            String contentType = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0: {
                        type = (String) this.stringAdapter.fromJson(jsonReader);
                        // An explicit null is rejected even though the key may be left out
                        // entirely.
                        if (type == null) {
                            throw Util.unexpectedNull("type", "type", jsonReader);
                        }
                        mask0 &= ~1;
                        break;
                    }
                    case 1: {
                        contentType = (String) this.stringAdapter.fromJson(jsonReader);
                        if (contentType == null) {
                            throw Util.unexpectedNull("contentType", "content_type", jsonReader);
                        }
                        mask0 &= ~2;
                        break;
                    }
                }
            }
            jsonReader.endObject();
            // All properties with defaults were present: use the primary constructor
            if (mask0 == -4) {
                return new Header2Model(Objects.requireNonNull(type), Objects.requireNonNull(contentType));
            } else {
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The int and marker parameters match the Kotlin default-argument constructor;
                    // a NoSuchMethodException from the lookup is rethrown unchanged.
                    constructor = Header2Model.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    constructor.getClass();
                }
                Object value = constructor.newInstance(type, contentType, Integer.valueOf(mask0), null);
                value.getClass();
                return (Header2Model) value;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Header2Model value_ = (Header2Model) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, value_.type);
        jsonWriter.name("content_type");
        this.stringAdapter.toJson(jsonWriter, value_.contentType);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(34, "GeneratedJsonAdapter(Header2Model)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
