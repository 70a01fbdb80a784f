/*
 * Moshi adapter between JSON and RawAdNetworkAdConfig.Banner, with the same five keys as the
 * app-open config: adNetwork, zoneId, gapTime, timeout and options. fromJson skips unknown keys,
 * rejects explicit nulls and requires all but options. When options is missing, a constructor
 * taking an extra int mask and a marker, looked up by reflection and cached, fills in its default.
 * toJson writes all five keys in the order of the options table.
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
public final class RawAdNetworkAdConfig_BannerJsonAdapter extends JsonAdapter {

    /**
     * Positions here are what selectName returns and fromJson branches on: adNetwork 0, zoneId 1,
     * gapTime 2, timeout 3, options 4.
     */
    public final JsonReader.Options options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options");

    public final JsonAdapter stringAdapter;

    public final JsonAdapter optionsAdapter;

    public final JsonAdapter gapTimeAdapter;

    /**
     * Filled on the first read that lacks options. It is volatile so the cached constructor is
     * visible across threads; concurrent first reads may each repeat the lookup.
     */
    public volatile Constructor cachedConstructor;

    public RawAdNetworkAdConfig_BannerJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Class<String> stringClass = String.class;
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        // One String adapter handles both adNetwork and zoneId.
        this.stringAdapter = moshi.adapter(stringClass, empty, "adNetwork");
        this.gapTimeAdapter = moshi.adapter(Duration.class, empty, "gapTime");
        this.optionsAdapter = moshi.adapter(AdOptions.class, empty, "options");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        RawAdNetworkAdConfig.Banner banner = (RawAdNetworkAdConfig.Banner) obj;
        jsonWriter.getClass();
        if (banner != null) {
            jsonWriter.beginObject();
            jsonWriter.name("adNetwork");
            this.stringAdapter.toJson(jsonWriter, (Object) banner.adNetwork);
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, (Object) banner.zoneId);
            jsonWriter.name("gapTime");
            // The same Duration adapter writes both gapTime and timeout.
            this.gapTimeAdapter.toJson(jsonWriter, (Object) banner.gapTime);
            jsonWriter.name("timeout");
            this.gapTimeAdapter.toJson(jsonWriter, (Object) banner.timeout);
            jsonWriter.name("options");
            this.optionsAdapter.toJson(jsonWriter, (Object) banner.options);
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
            // Mask of parameters to default. It starts at -1, with all bits set, and only bit 4,
            // for options, can be cleared.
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
                                // Only index 4 with a non-null options value reaches this line,
                                // since selectName returns nothing above 4. -1 with bit 4 (16)
                                // cleared is -17.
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
            // -17 means options was supplied, so the plain constructor is used, and requireNonNull
            // always passes because -17 follows only a non-null value.
            if (i == -17) {
                if (str == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.missingProperty("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    return new RawAdNetworkAdConfig.Banner(str, str2, gapTime, timeout, Objects.requireNonNull(adOptions));
                } else {
                    throw Util.missingProperty("timeout", "timeout", jsonReader);
                }
            } else {
                // The lookup runs before the required-field checks, so a failing read without
                // options still caches the constructor first.
                Constructor<RawAdNetworkAdConfig.Banner> declaredConstructor = this.cachedConstructor;
                if (declaredConstructor == null) {
                    declaredConstructor = RawAdNetworkAdConfig.Banner.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, AdOptions.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.cachedConstructor = declaredConstructor;
                    declaredConstructor.getClass();
                }
                // Required fields are checked in the order adNetwork, zoneId, gapTime, timeout, so
                // only the first one missing is reported.
                if (str == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.missingProperty("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    // With i at -1, bit 4 makes the constructor substitute its default for the
                    // null adOptions. The trailing null fills the marker parameter.
                    Object newInstance = declaredConstructor.newInstance(str, str2, gapTime, timeout, adOptions, Integer.valueOf(i), null);
                    newInstance.getClass();
                    return (RawAdNetworkAdConfig.Banner) newInstance;
                } else {
                    throw Util.missingProperty("timeout", "timeout", jsonReader);
                }
            }
        } catch (Throwable throwable) {
            // Any throwable from the try, including missing-property errors and reflective
            // failures, is rethrown as the same object.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        return Strings.capacityString(49, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Banner)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast never fails, and the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
