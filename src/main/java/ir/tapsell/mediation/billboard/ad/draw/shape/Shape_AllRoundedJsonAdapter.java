/*
 * Turns a JSON object into a Shape.AllRounded and back. fromJson reads the one known key through
 * the int adapter, and whether that key appeared decides the constructor. If it did, the plain
 * constructor is used; if not, a reflective defaults constructor lets the class supply its own
 * radius. That constructor is looked up once and cached in a volatile field. toJson always writes
 * the radius.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;

/**
 * Reads and writes Shape.AllRounded as an object with a single "radius" integer. Unknown keys are
 * skipped.
 */
public final class Shape_AllRoundedJsonAdapter extends JsonAdapter {
    /**
     * Int adapter obtained from Moshi in the constructor; it both reads and writes the radius
     * value.
     */
    public final JsonAdapter intAdapter;
    /**
     * Cached defaults constructor, null until the first object without a radius is read; if two
     * threads race, both look up and store the same constructor.
     */
    public volatile Constructor constructor;
    /**
     * Pre-encoded key list: selectName returns 0 for "radius" and -1 for any other key.
     */
    public final JsonReader.Options options;

    public Shape_AllRoundedJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("radius");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "radius");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        try {
            // Dereferences the reader so that a null reader fails with NullPointerException before
            // any parsing starts.
            jsonReader.getClass();
            // Stays -1 while the property keeps its default value
            int emptyDefault = -1;
            // Placeholder only: when radius is absent, the defaults constructor ignores this 0 and
            // uses the class default.
            Integer radius = 0;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int selectPoint = jsonReader.selectName(this.options);
                if (selectPoint == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectPoint == 0) {
                    radius = (Integer) this.intAdapter.fromJson(jsonReader);
                    // A JSON null for radius is rejected as an error instead of falling back to
                    // the default.
                    if (radius == null) {
                        throw Util.unexpectedNull("radius", "radius", jsonReader);
                    }
                    // -2 is -1 with bit 0 cleared, marking radius as supplied; a repeated key sets
                    // it again and the last value wins.
                    emptyDefault = -2;
                }
            }
            jsonReader.endObject();
            if (emptyDefault == -2) {
                return new Shape.AllRounded(radius);
            }
            // Constructor taking the defaults mask and the constructor marker
            Constructor defaultsConstructor = this.constructor;
            if (defaultsConstructor == null) {
                defaultsConstructor = Shape.AllRounded.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructor = defaultsConstructor;
                defaultsConstructor.getClass();
            }
            // Reached only with mask -1, so bit 0 is still set and the constructor substitutes the
            // default radius; exceptions thrown inside it arrive wrapped in
            // InvocationTargetException.
            Object newInstance = defaultsConstructor.newInstance(radius, emptyDefault, null);
            newInstance.getClass();
            return (Shape.AllRounded) newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        Shape.AllRounded allRounded = (Shape.AllRounded) inputValue;
        jsonWriter.getClass();
        // Writing null is refused here; Moshi's nullSafe() wrapper is how callers emit a JSON null
        // instead.
        if (allRounded == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("radius");
        Integer num = allRounded.radius;
        this.intAdapter.toJson(jsonWriter, num);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(38, "GeneratedJsonAdapter(Shape.AllRounded)");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
