/*
 * Converts JSON objects to MediaSize.MediaOrientationSize and back: width, height, dimension
 * ratio, padding and resize mode. Each property has its own adapter from Moshi, with width and
 * height sharing one. fromJson clears a mask bit (1, 2, 4, 8, 16) for every key it reads, and only
 * resizeMode refuses JSON null. If all five keys appeared, the plain constructor runs. Otherwise a
 * cached reflective defaults constructor takes the mask, and the class fills in whatever was left
 * out.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;
import app.billboard2.ScaleType;

public final class MediaSize_MediaOrientationSizeJsonAdapter extends JsonAdapter {
    /**
     * Shared by width and height, which are both DimensionSize.
     */
    public final JsonAdapter sizeAdapter;
    /**
     * String adapter for dimensionRatio.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter paddingAdapter;
    /**
     * Reads and writes resizeMode as a ScaleType.
     */
    public final JsonAdapter resizeModeAdapter;
    /**
     * Cached defaults constructor, set on the first object that lacks any property.
     */
    public volatile Constructor constructor;
    public final JsonReader.Options options;

    public MediaSize_MediaOrientationSizeJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("width", "height", "dimensionRatio", "padding", "resizeMode");
        this.sizeAdapter = moshi.adapter(DimensionSize.class, EmptySet.INSTANCE, "width");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "dimensionRatio");
        this.paddingAdapter = moshi.adapter(Padding.class, EmptySet.INSTANCE, "padding");
        this.resizeModeAdapter = moshi.adapter(ScaleType.class, EmptySet.INSTANCE, "resizeMode");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            // Bit mask of the properties that keep their default values
            int emptyDefault = -1;
            // These nulls also serve as placeholders for any property whose bit stays set.
            DimensionSize width = null;
            DimensionSize height = null;
            String dimensionRatio = null;
            Padding padding = null;
            ScaleType resizeMode = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int selectPoint = jsonReader.selectName(this.options);
                if (selectPoint == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    if (selectPoint == 0) {
                        width = (DimensionSize) this.sizeAdapter.fromJson(jsonReader);
                        // The bit is cleared even if the value read was null, so an explicit JSON
                        // null is kept as null and is not replaced by a default.
                        emptyDefault &= ~1;
                        continue;
                    }
                    if (selectPoint == 1) {
                        height = (DimensionSize) this.sizeAdapter.fromJson(jsonReader);
                        emptyDefault &= ~2;
                        continue;
                    }
                    if (selectPoint == 2) {
                        dimensionRatio = (String) this.stringAdapter.fromJson(jsonReader);
                        emptyDefault &= ~4;
                        continue;
                    }
                    if (selectPoint == 3) {
                        padding = (Padding) this.paddingAdapter.fromJson(jsonReader);
                        emptyDefault &= ~8;
                        continue;
                    }
                    if (selectPoint == 4) {
                        resizeMode = (ScaleType) this.resizeModeAdapter.fromJson(jsonReader);
                        // resizeMode alone must not be null; an explicit null fails here.
                        if (resizeMode == null) {
                            throw Util.unexpectedNull("resizeMode", "resizeMode", jsonReader);
                        }
                        emptyDefault &= ~0x10;
                    }
                }
            }
            jsonReader.endObject();
            // With all five bits cleared, -1 with bits 0 to 4 cleared equals -32.
            if (emptyDefault == -32) {
                // requireNonNull cannot fail here: this branch means resizeMode was read, and a
                // null read has already thrown.
                return new MediaSize.MediaOrientationSize(width, height, dimensionRatio, padding, (ScaleType) Objects.requireNonNull(resizeMode));
            }
            // Constructor taking the defaults mask and the constructor marker
            Constructor defaultsConstructor = this.constructor;
            if (defaultsConstructor == null) {
                defaultsConstructor = MediaSize.MediaOrientationSize.class.getDeclaredConstructor(DimensionSize.class, DimensionSize.class, String.class, Padding.class, ScaleType.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructor = defaultsConstructor;
                defaultsConstructor.getClass();
            }
            // Example: with only width and resizeMode present, the mask is -1 & ~1 & ~16 = -18.
            // Bits 1 to 3 stay set, so height, dimensionRatio and padding come from the class
            // defaults.
            Object newInstance = defaultsConstructor.newInstance(width, height, dimensionRatio, padding, resizeMode, emptyDefault, null);
            newInstance.getClass();
            return (MediaSize.MediaOrientationSize) newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object inputValue) throws IOException {
        MediaSize.MediaOrientationSize mediaOrientationSize = (MediaSize.MediaOrientationSize) inputValue;
        jsonWriter.getClass();
        if (mediaOrientationSize == null) {
            // Null values are refused; callers wanting JSON null wrap the adapter with nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // All five keys are always written, in the same order in which fromJson's options list
        // them.
        jsonWriter.name("width");
        DimensionSize width = mediaOrientationSize.width;
        this.sizeAdapter.toJson(jsonWriter, width);
        jsonWriter.name("height");
        this.sizeAdapter.toJson(jsonWriter, mediaOrientationSize.height);
        jsonWriter.name("dimensionRatio");
        this.stringAdapter.toJson(jsonWriter, mediaOrientationSize.dimensionRatio);
        jsonWriter.name("padding");
        this.paddingAdapter.toJson(jsonWriter, mediaOrientationSize.padding);
        jsonWriter.name("resizeMode");
        this.resizeModeAdapter.toJson(jsonWriter, mediaOrientationSize.resizeMode);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return BillboardUtils.generatedJsonAdapterName(52, "GeneratedJsonAdapter(MediaSize.MediaOrientationSize)");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
