/*
 * Maps Placeholder.Icon to and from a JSON object with color, backgroundColor, size and a required
 * name, using Color2, DimensionSize and String adapters from Moshi. fromJson reads the values,
 * clears mask bits for backgroundColor and size when they appear, and after the object ends
 * rejects input lacking name. With both of those keys present it calls the plain constructor;
 * otherwise it uses a reflective constructor taking the mask, found once and kept in
 * constructorCache. toJson writes all four keys in a fixed order.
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

public final class Placeholder_IconJsonAdapter extends JsonAdapter {
    /**
     * Filled on the first read that lacks backgroundColor or size and reused after that.
     */
    public volatile Constructor<Placeholder.Icon> constructorCache;
    public final JsonAdapter<DimensionSize> sizeAdapter;
    /**
     * Indexes from selectName follow this order: 0 color, 1 backgroundColor, 2 size, 3 name.
     */
    public final Options options = Options.of("color", "backgroundColor", "size", "name");
    public final JsonAdapter<String> name;
    public final JsonAdapter<Color2> colorAdapter;

    public Placeholder_IconJsonAdapter(Moshi moshi) {
        this.colorAdapter = moshi.adapter(Color2.class, EmptySet.INSTANCE, "color");
        this.sizeAdapter = moshi.adapter(DimensionSize.class, EmptySet.INSTANCE, "size");
        this.name = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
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
            String iconName = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(((Placeholder_IconJsonAdapter) this).options)) {
                    // Unknown keys come back as -1 unconsumed, so both name and value are skipped.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        color = (Color2) this.colorAdapter.fromJson(jsonReader);
                        break;
                    case 1:
                        backgroundColor = (Color2) this.colorAdapter.fromJson(jsonReader);
                        // Clears the bit with value 2, e.g. -1 becomes -3; size below clears the
                        // bit with value 4.
                        mask &= -3;
                        break;
                    case 2:
                        size = (DimensionSize) this.sizeAdapter.fromJson(jsonReader);
                        mask &= -5;
                        break;
                    case 3:
                        // name takes no mask bit; an explicit JSON null is an error here, while a
                        // missing key is caught after endObject.
                        iconName = (String) this.name.fromJson(jsonReader);
                        if (iconName == null) {
                            throw Util.unexpectedNull("name", "name", jsonReader);
                        }
                }
            }
            jsonReader.endObject();

            // -7 results only when both backgroundColor and size were read (-1 & -3 & -5); name
            // does not affect the mask.
            if (mask == -7) {
                if (iconName != null) {
                    return new Placeholder.Icon(color, backgroundColor, size, iconName);
                } else {
                    throw Util.missingProperty("name", "name", jsonReader);
                }
            } else {
                Constructor<Placeholder.Icon> localConstructor = ((Placeholder_IconJsonAdapter) this).constructorCache;
                if (localConstructor == null) {
                    Class<Placeholder.Icon> placeholderIconClass = Placeholder.Icon.class;
                    // The constructor is looked up and cached before name is checked, so input
                    // without name still fills the cache before failing.
                    localConstructor = placeholderIconClass.getDeclaredConstructor(Color2.class, Color2.class, DimensionSize.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    ((Placeholder_IconJsonAdapter) this).constructorCache = localConstructor;
                }

                if (iconName != null) {
                    // The mask follows name in the argument list, and the marker slot gets null.
                    Object obj = localConstructor.newInstance(color, backgroundColor, size, iconName, mask, null);
                    return (Placeholder.Icon) obj;
                } else {
                    throw Util.missingProperty("name", "name", jsonReader);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Placeholder.Icon placeholderIcon = (Placeholder.Icon) value;
        if (placeholderIcon == null) {
            // Null values are refused; callers needing them wrap the adapter with nullSafe.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("color");
            this.colorAdapter.toJson(jsonWriter, placeholderIcon.color);
            jsonWriter.name("backgroundColor");
            this.colorAdapter.toJson(jsonWriter, placeholderIcon.backgroundColor);
            jsonWriter.name("size");
            this.sizeAdapter.toJson(jsonWriter, placeholderIcon.getSize());
            jsonWriter.name("name");
            this.name.toJson(jsonWriter, placeholderIcon.name);
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(38, "GeneratedJsonAdapter(Placeholder.Icon)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
