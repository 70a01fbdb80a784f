/*
 * Moshi adapter between a JSON object and Size.OrientationSize, which has four properties: width,
 * height, dimensionRatio and padding. fromJson reads each known key through its property adapter;
 * width and height share one DimensionSize adapter. A bit per property is cleared as it is read.
 * If all four keys appeared, the four-argument constructor is called; otherwise a cached
 * reflective constructor gets the mask so it can fill in the missing ones. No value is checked for
 * null, so an explicit JSON null is passed through as it is.
 */
package ir.tapsell.mediation.billboard.ad.draw.size;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class Size_OrientationSizeJsonAdapter extends JsonAdapter<Size.OrientationSize> {
    public volatile Constructor<Size.OrientationSize> constructorRef;

    public final Options options;

    public final JsonAdapter<DimensionSize> widthAdapter;

    public final JsonAdapter<String> dimensionRatioAdapter;

    public final JsonAdapter<Padding> paddingAdapter;

    public Size_OrientationSizeJsonAdapter(Moshi moshi) {
        // Index order fixes the bit each key clears: width 0, height 1, dimensionRatio 2, padding
        // 3.
        options = Options.of("width", "height", "dimensionRatio", "padding");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Stored as widthAdapter but also used for height, since both are DimensionSize.
        this.widthAdapter = moshi.adapter(DimensionSize.class, emptySet, "width");
        this.dimensionRatioAdapter = moshi.adapter(String.class, emptySet, "dimensionRatio");
        this.paddingAdapter = moshi.adapter(Padding.class, emptySet, "padding");
    }

    @Override
    public final Size.OrientationSize fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Starts with all bits set (all absent). Reading all four clears bits 0 to 3: -1 & -2
            // & -3 & -5 & -9 = -16.
            int i = -1;
            DimensionSize dimensionSize = null;
            DimensionSize dimensionSize2 = null;
            String strFromJson = null;
            Padding padding = null;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // A JSON null still counts as present here: it clears the bit and
                                // hands null to the constructor instead of the default.
                                padding = paddingAdapter.fromJson(reader);
                                i &= -9;
                            }
                        } else {
                            strFromJson = dimensionRatioAdapter.fromJson(reader);
                            i &= -5;
                        }
                    } else {
                        // Height reads through the width adapter; the two share a type.
                        dimensionSize2 = widthAdapter.fromJson(reader);
                        i &= -3;
                    }
                } else {
                    dimensionSize = widthAdapter.fromJson(reader);
                    i &= -2;
                }
            }
            reader.endObject();
            // With padding missing, i ends as -1 & -2 & -3 & -5 = -8, so the object is built by
            // the reflective path.
            if (i == -16) {
                return new Size.OrientationSize(dimensionSize, dimensionSize2, strFromJson, padding);
            }
            // Some properties are absent: the synthetic constructor fills in their defaults
            Constructor<Size.OrientationSize> constructor = this.constructorRef;
            if (constructor == null) {
                // Looked up only the first time an incomplete object is seen, then reused from
                // constructorRef.
                constructor = Size.OrientationSize.class.getDeclaredConstructor(DimensionSize.class, DimensionSize.class, String.class, Padding.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The mask goes in boxed, followed by null for the marker parameter. Properties whose
            // bit is still set are passed as null and replaced by defaults.
            Size.OrientationSize orientationSizeInstance = constructor.newInstance(dimensionSize, dimensionSize2, strFromJson, padding, Integer.valueOf(i), null);
            return orientationSizeInstance;
        } catch (Throwable thrown) {
            // Reader and reflection exceptions leave as they are, without being wrapped or
            // declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Size.OrientationSize value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("width");
        // All four keys are always written in a fixed order, with height through the width adapter
        // again.
        widthAdapter.toJson(writer, value.width);
        writer.name("height");
        widthAdapter.toJson(writer, value.height);
        writer.name("dimensionRatio");
        dimensionRatioAdapter.toJson(writer, value.dimensionRatio);
        writer.name("padding");
        paddingAdapter.toJson(writer, value.padding);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(42, "GeneratedJsonAdapter(Size.OrientationSize)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
