/*
 * Moshi adapter that turns a JSON object with portrait and landscape entries into a Size and back.
 * fromJson walks the object's keys and hands each known value to one shared OrientationSize
 * adapter. It records in a bit mask which of the two properties appeared, and skips unknown keys.
 * When both appeared it calls the two-argument constructor; otherwise it looks up, once, a
 * constructor that also takes the mask and caches it. toJson always writes both keys, portrait
 * first.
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

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class SizeJsonAdapter extends JsonAdapter<Size> {
    /**
     * Filled in lazily by fromJson. It is volatile so a constructor looked up on one thread is
     * seen by others; two threads racing here would only repeat the same lookup.
     */
    public volatile Constructor<Size> constructorRef;

    public final Options options;

    public final JsonAdapter<Size.OrientationSize> orientationSizeAdapter;

    public SizeJsonAdapter(Moshi moshi) {
        // selectName returns the index in this order: 0 for portrait, 1 for landscape, -1 for any
        // other name.
        options = Options.of("portrait", "landscape");
        Class<Size.OrientationSize> type = Size.OrientationSize.class;
        // Both properties share a type, so this single adapter serves portrait and landscape
        // alike.
        JsonAdapter<Size.OrientationSize> adapter = moshi.adapter(type, EmptySet.INSTANCE, "portrait");
        orientationSizeAdapter = adapter;
    }

    @Override
    public final Size fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Each set bit marks a property as absent, so -1 starts with every one absent.
            // Portrait clears bit 0 (&= -2) and landscape clears bit 1 (&= -3), so reading both
            // gives -1 & -2 & -3 = -4.
            int i = -1;
            Size.OrientationSize orientationSizeA = null;
            Size.OrientationSize orientationSizeB = null;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index == -1) {
                    // When selectName finds no match it leaves the name unread, so the name has to
                    // be skipped before its value.
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        orientationSizeB = orientationSizeAdapter.fromJson(reader);
                        // An explicit JSON null is refused here. A key that is missing altogether
                        // is instead left to the constructor's default.
                        if (orientationSizeB == null) {
                            throw Util.unexpectedNull("landscape", "landscape", reader);
                        }
                        i &= -3;
                    }
                } else {
                    orientationSizeA = orientationSizeAdapter.fromJson(reader);
                    if (orientationSizeA == null) {
                        throw Util.unexpectedNull("portrait", "portrait", reader);
                    }
                    i &= -2;
                }
            }
            reader.endObject();
            // Only portrait read gives -2, only landscape gives -3, and neither gives -1; each of
            // these goes to the reflective path below.
            if (i == -4) {
                return new Size(orientationSizeA, orientationSizeB);
            }
            // Some properties are absent: the synthetic constructor fills in their defaults
            Constructor<Size> constructor = this.constructorRef;
            if (constructor == null) {
                // This parameter list must match Size's mask-taking constructor exactly (both
                // properties, the int mask, then Moshi's marker type), or the lookup throws
                // NoSuchMethodException.
                constructor = Size.class.getDeclaredConstructor(Size.OrientationSize.class, Size.OrientationSize.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            Size sInstance = constructor.newInstance(orientationSizeA, orientationSizeB, Integer.valueOf(i), null);
            return sInstance;
        } catch (Throwable thrown) {
            // IOException from the reader and reflection exceptions leave unchanged and
            // undeclared. An exception thrown by the constructor therefore arrives wrapped in
            // InvocationTargetException.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Size value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("portrait");
        // Each value goes through the same OrientationSize adapter that fromJson uses.
        orientationSizeAdapter.toJson(writer, value.getPortrait());
        writer.name("landscape");
        orientationSizeAdapter.toJson(writer, value.getLandscape());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(26, "GeneratedJsonAdapter(Size)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
