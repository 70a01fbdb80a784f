/*
 * Maps Placeholder.Circular to and from a JSON object with the keys color, backgroundColor and
 * size, handing each value to a Color2 or DimensionSize adapter taken from Moshi in the
 * constructor. fromJson gathers the values and tracks in an int mask which of backgroundColor and
 * size were present. When both were present it builds the result with the plain constructor;
 * otherwise it uses a reflectively found constructor that also takes the mask, kept in
 * constructorCache. toJson writes all three keys in a fixed order.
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

public final class Placeholder_CircularJsonAdapter extends JsonAdapter {
    /**
     * Set lazily by fromJson the first time backgroundColor or size is absent; volatile so a
     * stored constructor is seen by other threads.
     */
    public volatile Constructor<Placeholder.Circular> constructorCache;
    public final JsonAdapter<DimensionSize> sizeAdapter;
    /**
     * Key order fixes what selectName returns: 0 for color, 1 for backgroundColor, 2 for size.
     */
    public final Options options = Options.of("color", "backgroundColor", "size");
    public final JsonAdapter<Color2> colorAdapter;

    public Placeholder_CircularJsonAdapter(Moshi moshi) {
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
                switch (jsonReader.selectName(((Placeholder_CircularJsonAdapter) this).options)) {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its value are skipped.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // color clears no mask bit and has no null check; it stays null when
                        // absent.
                        color = (Color2) this.colorAdapter.fromJson(jsonReader);
                        break;
                    case 1:
                        backgroundColor = (Color2) this.colorAdapter.fromJson(jsonReader);
                        mask &= -3;
                        break;
                    case 2:
                        size = (DimensionSize) this.sizeAdapter.fromJson(jsonReader);
                        mask &= -5;
                        break;
                }
            }
            jsonReader.endObject();

            // -1 & -3 & -5 = -7, so this holds only when both backgroundColor and size were read;
            // with only size present the mask is -5 and the reflective branch runs.
            if (mask == -7) {
                return new Placeholder.Circular(color, backgroundColor, size);
            } else {
                Constructor<Placeholder.Circular> localConstructor = ((Placeholder_CircularJsonAdapter) this).constructorCache;
                if (localConstructor == null) {
                    Class<Placeholder.Circular> placeholderCircularClass = Placeholder.Circular.class;
                    localConstructor = placeholderCircularClass.getDeclaredConstructor(Color2.class, Color2.class, DimensionSize.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    ((Placeholder_CircularJsonAdapter) this).constructorCache = localConstructor;
                }

                // The mask's still-set bits tell the constructor which of backgroundColor and size
                // were absent; the marker slot gets null.
                Object obj = localConstructor.newInstance(color, backgroundColor, size, mask, null);
                return (Placeholder.Circular) obj;
            }
        } catch (Throwable thrown) {
            // Rethrows anything unchanged, including reader IOExceptions and reflective lookup or
            // invocation failures.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Placeholder.Circular placeholderCircular = (Placeholder.Circular) value;
        if (placeholderCircular == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("color");
            this.colorAdapter.toJson(jsonWriter, placeholderCircular.color);
            jsonWriter.name("backgroundColor");
            this.colorAdapter.toJson(jsonWriter, placeholderCircular.backgroundColor);
            jsonWriter.name("size");
            this.sizeAdapter.toJson(jsonWriter, placeholderCircular.getSize());
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(42, "GeneratedJsonAdapter(Placeholder.Circular)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
