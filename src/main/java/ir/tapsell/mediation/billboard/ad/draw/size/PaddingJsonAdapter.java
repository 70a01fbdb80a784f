/*
 * Converts JSON objects with optional integer "left", "top", "right" and "bottom" keys into
 * Padding and back. fromJson records which sides were read in a bit mask (1, 2, 4, 8). With all
 * four sides present it calls the plain constructor. Otherwise it passes the mask to a defaults
 * constructor, found by reflection once and cached in a volatile field, so omitted sides get the
 * class defaults. JSON null is rejected for every side, unknown keys are skipped, and toJson
 * writes all four sides.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;

public final class PaddingJsonAdapter extends JsonAdapter {
    /**
     * One int adapter reads and writes all four sides.
     */
    public final JsonAdapter intAdapter;
    /**
     * Cached defaults constructor, looked up on the first object that lacks any side.
     */
    public volatile Constructor constructor;
    public final JsonReader.Options options;

    public PaddingJsonAdapter(Moshi moshi) {
        super();
        // The option order gives left=0, top=1, right=2, bottom=3, which also fixes each side's
        // mask bit.
        this.options = JsonReader.Options.of("left", "top", "right", "bottom");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "left");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            // Bit mask of the properties that keep their default values
            int emptyDefault = -1;
            // These zeros are placeholders; a side whose bit stays set is replaced by the class
            // default.
            Integer left = 0;
            Integer top = 0;
            Integer right = 0;
            Integer bottom = 0;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int selectPoint = jsonReader.selectName(this.options);
                // Known keys are handled first here; an unknown key (index -1) falls through to
                // the else branch and is skipped along with its value.
                if (selectPoint != -1) {
                    if (selectPoint == 0) {
                        left = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (left == null) {
                            // JSON null is an error for every side, not a request for the default.
                            throw Util.unexpectedNull("left", "left", jsonReader);
                        }
                        // Clearing bit 0 marks left as supplied; a repeated key leaves the mask
                        // unchanged and keeps the last value.
                        emptyDefault &= ~1;
                    } else if (selectPoint == 1) {
                        top = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (top == null) {
                            throw Util.unexpectedNull("top", "top", jsonReader);
                        }
                        emptyDefault &= ~2;
                    } else if (selectPoint == 2) {
                        right = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (right == null) {
                            throw Util.unexpectedNull("right", "right", jsonReader);
                        }
                        emptyDefault &= ~4;
                    } else if (selectPoint == 3) {
                        bottom = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (bottom == null) {
                            throw Util.unexpectedNull("bottom", "bottom", jsonReader);
                        }
                        emptyDefault &= ~8;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -16 means bits 0 to 3 are all cleared, so every side was read.
            if (emptyDefault == -16) {
                return new Padding(left, top, right, bottom);
            }
            // Constructor taking the defaults mask and the constructor marker
            Constructor defaultsConstructor = this.constructor;
            if (defaultsConstructor == null) {
                defaultsConstructor = Padding.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructor = defaultsConstructor;
                defaultsConstructor.getClass();
            }
            // Example: {"top":4} clears only bit 1, giving mask -3, so left, right and bottom take
            // defaults while top is 4.
            Object newInstance = defaultsConstructor.newInstance(left, top, right, bottom, emptyDefault, null);
            newInstance.getClass();
            return (Padding) newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        Padding padding = (Padding) inputValue;
        jsonWriter.getClass();
        // Null values are refused; callers wanting JSON null wrap the adapter with nullSafe().
        if (padding == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("left");
        // Sides are written in the same order as the options list, and defaulted sides are written
        // too.
        Integer num = padding.left;
        this.intAdapter.toJson(jsonWriter, num);
        jsonWriter.name("top");
        this.intAdapter.toJson(jsonWriter, padding.top);
        jsonWriter.name("right");
        this.intAdapter.toJson(jsonWriter, padding.right);
        jsonWriter.name("bottom");
        this.intAdapter.toJson(jsonWriter, padding.bottom);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(29, "GeneratedJsonAdapter(Padding)");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
