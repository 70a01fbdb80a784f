/*
 * Moshi adapter between JSON and RawAdNetworkAdConfig.AppOpen, which carries an ad network name, a
 * zone id, a gap time, a timeout and ad options. fromJson reads keys in any order, skips unknown
 * ones and rejects explicit nulls, then requires the first four fields. options may be absent, in
 * which case a constructor taking an extra int mask and a marker, found by reflection and cached,
 * supplies its default. toJson writes all five keys, reusing one Duration adapter for both gap
 * time and timeout.
 */
package ir.tapsell.mediation.network.model;

import ir.tapsell.mediation.adnetwork.AdOptions;


import app.util.Strings;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


import time.Duration;

@SuppressWarnings("unchecked")
public final class RawAdNetworkAdConfig_AppOpenJsonAdapter extends JsonAdapter {

    /**
     * These positions are the selectName results that fromJson branches on: adNetwork 0, zoneId 1,
     * gapTime 2, timeout 3, options 4.
     */
    public final JsonReader.Options options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options");

    public final JsonAdapter stringAdapter;

    public final JsonAdapter gapTimeAdapter;

    public final JsonAdapter optionsAdapter;

    /**
     * Set on the first read that lacks options. It is volatile so other threads see the value, and
     * a race on first use just repeats the lookup.
     */
    public volatile Constructor cachedConstructor;

    public RawAdNetworkAdConfig_AppOpenJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Class<String> stringClass = String.class;
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        // One String adapter serves both adNetwork and zoneId.
        this.stringAdapter = moshi.adapter(stringClass, empty, "adNetwork");
        this.gapTimeAdapter = moshi.adapter(Duration.class, empty, "gapTime");
        this.optionsAdapter = moshi.adapter(AdOptions.class, empty, "options");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        RawAdNetworkAdConfig.AppOpen appOpen = (RawAdNetworkAdConfig.AppOpen) obj;
        jsonWriter.getClass();
        if (appOpen != null) {
            jsonWriter.beginObject();
            jsonWriter.name("adNetwork");
            this.stringAdapter.toJson(jsonWriter, (Object) appOpen.adNetwork);
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, (Object) appOpen.zoneId);
            jsonWriter.name("gapTime");
            // gapTime and timeout go through the same Duration adapter, so both share one JSON
            // form.
            this.gapTimeAdapter.toJson(jsonWriter, (Object) appOpen.gapTime);
            jsonWriter.name("timeout");
            this.gapTimeAdapter.toJson(jsonWriter, (Object) appOpen.timeout);
            jsonWriter.name("options");
            this.optionsAdapter.toJson(jsonWriter, (Object) appOpen.options);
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
            // Mask of constructor parameters to default. It starts with every bit set, and only
            // bit 4, for options, is ever cleared.
            int i = -1;
            String str = null;
            String str2 = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions adOptions = null;
            while (jsonReader.hasNext()) {
                int k0 = jsonReader.selectName(this.options);
                if (k0 == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (k0 != 0) {
                    if (k0 != 1) {
                        if (k0 != 2) {
                            if (k0 != 3) {
                                if (k0 == 4 && (adOptions = (AdOptions) this.optionsAdapter.fromJson(jsonReader)) == null) {
                                    throw Util.unexpectedNull("options_", "options", jsonReader);
                                }
                                // selectName yields at most 4, so this line runs only after a
                                // non-null options value. -17 is -1 with bit 4 (value 16) cleared,
                                // marking options as supplied. A repeated key simply sets it
                                // again.
                                i = -17;
                            } else if ((timeout = (Duration) this.gapTimeAdapter.fromJson(jsonReader)) == null) {
                                throw Util.unexpectedNull("timeout", "timeout", jsonReader);
                            }
                        } else if ((gapTime = (Duration) this.gapTimeAdapter.fromJson(jsonReader)) == null) {
                            throw Util.unexpectedNull("gapTime", "gapTime", jsonReader);
                        }
                    } else if ((str2 = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                    }
                } else if ((str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                    throw Util.unexpectedNull("adNetwork", "adNetwork", jsonReader);
                }
            }
            jsonReader.endObject();
            // -17 means options was read, so the plain constructor can be used. requireNonNull
            // cannot fail here, because -17 is set only after a non-null options value.
            if (i == -17) {
                if (str == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.missingProperty("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    return new RawAdNetworkAdConfig.AppOpen(str, str2, gapTime, timeout, Objects.requireNonNull(adOptions));
                } else {
                    throw Util.missingProperty("timeout", "timeout", jsonReader);
                }
            } else {
                // The reflective lookup happens before the required-field checks, so a read that
                // lacks both options and adNetwork still performs the lookup before failing.
                Constructor<RawAdNetworkAdConfig.AppOpen> declaredConstructor = this.cachedConstructor;
                if (declaredConstructor == null) {
                    declaredConstructor = RawAdNetworkAdConfig.AppOpen.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, AdOptions.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.cachedConstructor = declaredConstructor;
                    declaredConstructor.getClass();
                }
                if (str == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.missingProperty("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    // i is still -1 here, so bit 4 tells the constructor to replace the null
                    // adOptions with its default. The final null fills the marker parameter.
                    Object newInstance = declaredConstructor.newInstance(str, str2, gapTime, timeout, adOptions, Integer.valueOf(i), null);
                    newInstance.getClass();
                    return (RawAdNetworkAdConfig.AppOpen) newInstance;
                } else {
                    throw Util.missingProperty("timeout", "timeout", jsonReader);
                }
            }
        } catch (Throwable throwable) {
            // Every throwable from the try, including the JsonDataException from the
            // missing-property checks and any reflective failure, is rethrown as the same object.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        return Strings.capacityString(50, "GeneratedJsonAdapter(RawAdNetworkAdConfig.AppOpen)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates whatever its
        // checked status.
        throw (T) thrown;
    }
}
