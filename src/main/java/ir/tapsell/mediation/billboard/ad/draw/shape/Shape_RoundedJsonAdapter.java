/*
 * Converts between JSON objects and Shape.Rounded, with one optional integer per corner. fromJson
 * keeps a bit mask in which reading a corner clears that corner's bit (1, 2, 4, 8). If all four
 * corners were read, the plain constructor is used. Otherwise a reflectively found defaults
 * constructor receives the mask, so the class fills in the missing corners; it is cached in a
 * volatile field after the first lookup. toJson always writes all four corners in a fixed order.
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
 * Reads and writes Shape.Rounded's four corner radii. Each corner is optional, and unknown keys
 * are skipped.
 */
public final class Shape_RoundedJsonAdapter extends JsonAdapter {
    /**
     * One int adapter serves all four corners; the name passed to Moshi is only the first
     * corner's.
     */
    public final JsonAdapter intAdapter;
    /**
     * Cached defaults constructor, looked up on the first read that lacks any corner.
     */
    public volatile Constructor constructor;
    public final JsonReader.Options options;

    public Shape_RoundedJsonAdapter(Moshi moshi) {
        super();
        // The option order fixes the indices 0 to 3 that fromJson maps to corners and to mask
        // bits.
        this.options = JsonReader.Options.of("topLeftRadius", "topRightRadius", "bottomLeftRadius", "bottomRightRadius");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "topLeftRadius");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            // Bit mask of the properties that keep their default values
            int emptyDefault = -1;
            // These zeros are placeholders; any corner whose bit is still set at the end is
            // replaced by the class default.
            Integer topLeftRadius = 0;
            Integer topRightRadius = 0;
            Integer bottomLeftRadius = 0;
            Integer bottomRightRadius = 0;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int selectPoint = jsonReader.selectName(this.options);
                if (selectPoint == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    if (selectPoint == 0) {
                        topLeftRadius = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (topLeftRadius == null) {
                            // JSON null is an error for every corner, not a request for the
                            // default.
                            throw Util.unexpectedNull("topLeftRadius", "topLeftRadius", jsonReader);
                        }
                        // Clears bit 0; repeating the key leaves the mask unchanged, and the last
                        // value wins.
                        emptyDefault &= ~1;
                        // continue skips the remaining index checks once a corner has been
                        // handled.
                        continue;
                    }
                    if (selectPoint == 1) {
                        topRightRadius = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (topRightRadius == null) {
                            throw Util.unexpectedNull("topRightRadius", "topRightRadius", jsonReader);
                        }
                        emptyDefault &= ~2;
                        continue;
                    }
                    if (selectPoint == 2) {
                        bottomLeftRadius = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (bottomLeftRadius == null) {
                            throw Util.unexpectedNull("bottomLeftRadius", "bottomLeftRadius", jsonReader);
                        }
                        emptyDefault &= ~4;
                        continue;
                    }
                    if (selectPoint == 3) {
                        bottomRightRadius = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (bottomRightRadius == null) {
                            throw Util.unexpectedNull("bottomRightRadius", "bottomRightRadius", jsonReader);
                        }
                        emptyDefault &= ~8;
                    }
                }
            }
            jsonReader.endObject();
            // Reading all four corners clears bits 0 to 3, and -1 with its low four bits cleared
            // is -16.
            if (emptyDefault == -16) {
                return new Shape.Rounded(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
            }
            // Constructor taking the defaults mask and the constructor marker
            Constructor defaultsConstructor = this.constructor;
            if (defaultsConstructor == null) {
                defaultsConstructor = Shape.Rounded.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructor = defaultsConstructor;
                defaultsConstructor.getClass();
            }
            // Example: if only topLeftRadius and bottomRightRadius are given, the mask is -1 & ~1
            // & ~8 = -10. Bits 1 and 2 stay set, so topRightRadius and bottomLeftRadius take their
            // defaults.
            Object newInstance = defaultsConstructor.newInstance(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, emptyDefault, null);
            newInstance.getClass();
            return (Shape.Rounded) newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        Shape.Rounded rounded = (Shape.Rounded) inputValue;
        jsonWriter.getClass();
        if (rounded == null) {
            // Null values are refused; callers wanting JSON null wrap the adapter with nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // Every corner is written, including those that came from defaults, so the output always
        // carries all four keys.
        jsonWriter.name("topLeftRadius");
        Integer num = rounded.topLeftRadius;
        this.intAdapter.toJson(jsonWriter, num);
        jsonWriter.name("topRightRadius");
        this.intAdapter.toJson(jsonWriter, rounded.topRightRadius);
        jsonWriter.name("bottomLeftRadius");
        this.intAdapter.toJson(jsonWriter, rounded.bottomLeftRadius);
        jsonWriter.name("bottomRightRadius");
        this.intAdapter.toJson(jsonWriter, rounded.bottomRightRadius);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(35, "GeneratedJsonAdapter(Shape.Rounded)");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
