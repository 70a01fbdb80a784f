/*
 * Reads and writes Placeholder.Dots as a JSON object holding color, backgroundColor and size,
 * passing each value to a Color2 or DimensionSize adapter obtained from Moshi when the adapter is
 * built. fromJson clears a mask bit for backgroundColor and for size as each is read. It builds
 * the object directly when both were present, or through a reflective constructor that takes the
 * mask when either was absent; that constructor is resolved once and kept in constructorCache.
 * toJson writes the three keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw;

import app.billboard2.BillboardUtils;

import kotlin.collections.EmptySet;

import color.Color2;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

public final class Placeholder_DotsJsonAdapter extends JsonAdapter {
    /**
     * Empty until the first read that lacks backgroundColor or size; volatile so other threads see
     * the stored constructor.
     */
    public volatile Constructor<Placeholder.Dots> constructorCache;
    public final JsonAdapter<DimensionSize> sizeAdapter;
    /**
     * selectName maps these keys to 0, 1 and 2 in this order.
     */
    public final Options options = Options.of("color", "backgroundColor", "size");
    public final JsonAdapter<Color2> colorAdapter;

    public Placeholder_DotsJsonAdapter(Moshi moshi) {
        // The single Color2 adapter decodes and encodes both color and backgroundColor.
        this.colorAdapter = moshi.adapter(Color2.class, EmptySet.INSTANCE, "color");
        this.sizeAdapter = moshi.adapter(DimensionSize.class, EmptySet.INSTANCE, "size");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            // A cleared bit marks a defaulted property that was present in the JSON
            int mask = -1;
            jsonReader.beginObject();
            Color2 color = null;
            Color2 backgroundColor = null;
            DimensionSize size = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(((Placeholder_DotsJsonAdapter) this).options)) {
                    // Keys outside options come back as -1 unconsumed, so name and value are both
                    // skipped.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        color = (Color2) this.colorAdapter.fromJson(jsonReader);
                        break;
                    case 1:
                        backgroundColor = (Color2) this.colorAdapter.fromJson(jsonReader);
                        // Clears the bit worth 2 (-1 becomes -3); size below clears the bit worth
                        // 4.
                        mask &= -3;
                        break;
                    case 2:
                        size = (DimensionSize) this.sizeAdapter.fromJson(jsonReader);
                        mask &= -5;
                        break;
                }
            }
            jsonReader.endObject();

            // Equals -7 only when both bits were cleared (-1 & -3 & -5); a read with
            // backgroundColor but no size leaves -3 and takes the reflective branch.
            if (mask == -7) {
                return new Placeholder.Dots(color, backgroundColor, size);
            } else {
                Constructor<Placeholder.Dots> localConstructor = ((Placeholder_DotsJsonAdapter) this).constructorCache;
                if (localConstructor == null) {
                    Class<Placeholder.Dots> placeholderDotsClass = Placeholder.Dots.class;
                    localConstructor = placeholderDotsClass.getDeclaredConstructor(Color2.class, Color2.class, DimensionSize.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    ((Placeholder_DotsJsonAdapter) this).constructorCache = localConstructor;
                }

                // The set bits in the mask mark which of backgroundColor and size were absent;
                // null fills the marker slot.
                Object obj = localConstructor.newInstance(color, backgroundColor, size, mask, null);
                return (Placeholder.Dots) obj;
            }
        } catch (Throwable thrown) {
            // Everything caught is rethrown unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Placeholder.Dots placeholderDots = (Placeholder.Dots) value;
        if (placeholderDots == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("color");
            this.colorAdapter.toJson(jsonWriter, placeholderDots.color);
            jsonWriter.name("backgroundColor");
            this.colorAdapter.toJson(jsonWriter, placeholderDots.backgroundColor);
            jsonWriter.name("size");
            this.sizeAdapter.toJson(jsonWriter, placeholderDots.getSize());
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(38, "GeneratedJsonAdapter(Placeholder.Dots)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
