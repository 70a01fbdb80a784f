/*
 * Moshi adapter between JSON and ExtraParams, which holds a String-to-Boolean map under
 * packageParams and a String-to-String map under developerParams. Reading records in a bit mask
 * which keys appeared. When both appeared, the plain two-argument constructor is used. Otherwise a
 * constructor taking an extra int mask and a marker, looked up by reflection once and cached,
 * fills in the missing values with their defaults. Neither key is required, and neither value is
 * checked for null.
 */
package ir.tapsell.mediation.network.model;


import app.util.Strings;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;
import java.lang.reflect.Constructor;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;


@SuppressWarnings("unchecked")
public final class ExtraParamsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options = JsonReader.Options.of("packageParams", "developerParams");

    public final JsonAdapter packageParamsAdapter;

    public final JsonAdapter developerParamsAdapter;

    /**
     * Set once the reflective lookup succeeds. It is volatile so that a constructor found on one
     * thread is seen by others; a race on first use only repeats the lookup.
     */
    public volatile Constructor cachedConstructor;

    public ExtraParamsJsonAdapter(Moshi moshi) {
        moshi.getClass();
        java.lang.reflect.ParameterizedType packageParamsType = Types.newParameterizedType(Map.class, String.class, Boolean.class);
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        this.packageParamsAdapter = moshi.adapter(packageParamsType, empty, "packageParams");
        this.developerParamsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), empty, "developerParams");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        ExtraParams extraParams = (ExtraParams) obj;
        jsonWriter.getClass();
        if (extraParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("packageParams");
            this.packageParamsAdapter.toJson(jsonWriter, extraParams.packageParams);
            jsonWriter.name("developerParams");
            this.developerParamsAdapter.toJson(jsonWriter, extraParams.developerParams);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.getClass();
            jsonReader.beginObject();
            Map map = null;
            Map map2 = null;
            // Bit mask of parameters still to be defaulted. It starts with every bit set; bit 0 is
            // cleared when packageParams is read, and bit 1 when developerParams is read.
            int i = -1;
            while (jsonReader.hasNext()) {
                int k0 = jsonReader.selectName(this.options);
                if (k0 != -1) {
                    if (k0 != 0) {
                        if (k0 == 1) {
                            map2 = (Map) this.developerParamsAdapter.fromJson(jsonReader);
                            // -3 clears bit 1. For example, if only developerParams is present,
                            // the mask ends at -1 & -3 = -3, so bit 0 stays set and packageParams
                            // gets its default.
                            i &= -3;
                        }
                    } else {
                        map = (Map) this.packageParamsAdapter.fromJson(jsonReader);
                        i &= -2;
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -4 means both low bits were cleared, that is, both keys appeared, so no default is
            // needed.
            if (i == -4) {
                return new ExtraParams(map, map2);
            }
            Constructor<ExtraParams> declaredConstructor = this.cachedConstructor;
            if (declaredConstructor == null) {
                declaredConstructor = ExtraParams.class.getDeclaredConstructor(Map.class, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.cachedConstructor = declaredConstructor;
                declaredConstructor.getClass();
            }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // arguments to replace with defaults; for example, i = -2 after only packageParams
            // replaces developerParams.
            Object newInstance = declaredConstructor.newInstance(map, map2, Integer.valueOf(i), null);
            newInstance.getClass();
            return (ExtraParams) newInstance;
        } catch (Throwable throwable) {
            // Anything thrown inside the try, including failures from getDeclaredConstructor or
            // newInstance, is rethrown as the same object rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        return Strings.capacityString(33, "GeneratedJsonAdapter(ExtraParams)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates whatever its
        // checked status.
        throw (T) thrown;
    }
}
