/*
 * Reads and writes AdOptions.Native as a JSON object holding one autoPlay flag. fromJson tracks in
 * a bit mask whether autoPlay appeared. If it did, fromJson calls the public constructor;
 * otherwise it calls a defaults constructor found by reflection, passing the mask so the class
 * supplies its own value. That constructor is looked up once and kept in constructorRef for later
 * reads.
 */
package ir.tapsell.mediation.adnetwork;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;


import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Adapter for AdOptions.Native. Its only property, autoPlay, is optional and takes its constructor
 * default when absent.
 */
public final class AdOptions_NativeJsonAdapter extends JsonAdapter {
    public final JsonAdapter booleanAdapter;
    /**
     * Set on the first read that lacks autoPlay; volatile so other threads see the stored
     * reference, and a race only repeats the lookup.
     */
    public volatile Constructor<AdOptions.Native> constructorRef;
    public final JsonReader.Options namedValueNative;

    public AdOptions_NativeJsonAdapter(Moshi moshi) {
        booleanAdapter = moshi.adapter(Boolean.TYPE, Util.NO_ANNOTATIONS, "autoPlay");
        namedValueNative = JsonReader.Options.of("autoPlay");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // false is only a placeholder: when autoPlay is absent it is passed alongside a mask
            // whose bit is still set, so the constructor ignores it.
            Boolean autoPlay = false;
            // Mask of parameters left to defaults; -1 sets every bit, and reading autoPlay clears
            // bit 0, giving -2.
            int id = -1;
            while (reader.hasNext()) {
                int option = reader.selectName(namedValueNative);
                if (option == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (option == 0) {
                    autoPlay = (Boolean) booleanAdapter.fromJson(reader);
                    if (autoPlay == null) {
                        JsonDataException exception = Util.unexpectedNull("autoPlay", "autoPlay", reader);
                        throw exception;
                    }
                    id = -2;
                } else {
                    continue;
                }
            }
            reader.endObject();
            if (id == -2) {
                return new AdOptions.Native(autoPlay.booleanValue());
            }
            Constructor<AdOptions.Native> constructor = this.constructorRef;
            if (constructor == null) {
                Class cls = Boolean.TYPE;
                // Parameters are the boolean, the int mask and the marker type; the marker
                // argument is passed as null.
                constructor = AdOptions.Native.class.getDeclaredConstructor(cls, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            AdOptions.Native newInstance = constructor.newInstance(autoPlay, Integer.valueOf(id), null);
            return newInstance;
        } catch (Throwable error) {
            // Checked reflective exceptions such as NoSuchMethodException pass through unwrapped,
            // as does JsonDataException.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdOptions.Native nativeOptions = (AdOptions.Native) obj;
        if (nativeOptions != null) {
            writer.beginObject();
            writer.name("autoPlay");
            booleanAdapter.toJson(writer, Boolean.valueOf(nativeOptions.autoPlay));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(AdOptions.Native)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
