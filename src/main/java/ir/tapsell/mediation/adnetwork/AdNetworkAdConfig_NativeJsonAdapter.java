/*
 * Converts AdNetworkAdConfig.Native to and from a JSON object with six keys, using Moshi. Five
 * keys are required, but nativeVideoOnly may be absent, and fromJson records in a bitmask whether
 * it was seen. When the flag was seen, the object is built with its plain constructor. When it was
 * not, a reflective constructor that takes the mask is looked up once, cached and called, so that
 * the class supplies its own value for the flag. toJson always writes all six keys.
 */
package ir.tapsell.mediation.adnetwork;


import java.io.IOException;
import java.lang.reflect.Constructor;

import time.Duration;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonDataException;



import app.util.Strings;

public final class AdNetworkAdConfig_NativeJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Holds the mask-taking constructor after its first lookup; it is volatile so that a
     * constructor stored by one thread is visible to others.
     */
    public volatile Constructor constructorCache;
    public final JsonAdapter gapTimeAdapter;
    public final JsonAdapter nativeVideoOnlyAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter optionsAdapter;
    public final JsonAdapter zoneIdAdapter;

    public AdNetworkAdConfig_NativeJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "nativeVideoOnly", "options");
        this.options = names;
        JsonAdapter adNetworkJsonAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        this.adNetworkAdapter = adNetworkJsonAdapter;
        JsonAdapter zoneIdJsonAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "zoneId");
        this.zoneIdAdapter = zoneIdJsonAdapter;
        JsonAdapter gapTimeJsonAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "gapTime");
        this.gapTimeAdapter = gapTimeJsonAdapter;
        // Boolean.TYPE asks Moshi for the primitive boolean adapter, matching the primitive field
        // that toJson boxes.
        JsonAdapter nativeVideoOnlyJsonAdapter = moshi.adapter(Boolean.TYPE, Util.NO_ANNOTATIONS, "nativeVideoOnly");
        this.nativeVideoOnlyAdapter = nativeVideoOnlyJsonAdapter;
        JsonAdapter optionsJsonAdapter = moshi.adapter(AdOptions.Native.class, Util.NO_ANNOTATIONS, "options");
        this.optionsAdapter = optionsJsonAdapter;
    }

    @Override // json.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.beginObject();
            AdNetworks.AdNetwork adNetwork = null;
            String str = null;
            Duration duration = null;
            Duration duration2 = null;
            // Starts as FALSE rather than null so that the reflective call never passes null for
            // the primitive boolean parameter, which newInstance would reject. On that path the
            // mask, not this value, decides the flag.
            Boolean bool = Boolean.FALSE;
            AdOptions.Native nativeOptions = null;
            // Bitmask of parameters still missing, with all bits set at the start. Only case 4
            // clears a bit, so after the loop it is either -1 or -17.
            int i = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(jsonReader);
                        if (adNetwork == null) {
                            throw Util.unexpectedNull("adNetwork", "adNetwork", jsonReader);
                        }
                        break;
                    case 1:
                        str = (String) this.zoneIdAdapter.fromJson(jsonReader);
                        if (str == null) {
                            throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                        }
                        break;
                    case 2:
                        duration = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration == null) {
                            throw Util.unexpectedNull("gapTime", "gapTime", jsonReader);
                        }
                        break;
                    case 3:
                        duration2 = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration2 == null) {
                            throw Util.unexpectedNull("timeout", "timeout", jsonReader);
                        }
                        break;
                    case 4:
                        bool = (Boolean) this.nativeVideoOnlyAdapter.fromJson(jsonReader);
                        if (bool == null) {
                            throw Util.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", jsonReader);
                        }
                        // Clears bit 4 (value 16), the position of nativeVideoOnly as the fifth
                        // constructor parameter: -1 & -17 = -17.
                        i &= -17;
                        break;
                    case 5:
                        nativeOptions = (AdOptions.Native) this.optionsAdapter.fromJson(jsonReader);
                        if (nativeOptions == null) {
                            throw Util.unexpectedNull("options_", "options", jsonReader);
                        }
                        break;
                }
            }
            jsonReader.endObject();
            // -17 means nativeVideoOnly was read, so every value is known and the plain
            // constructor is called directly; -1 falls through to the reflective path.
            if (i == -17) {
                if (adNetwork == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
                }
                if (str == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                }
                if (duration == null) {
                    throw Util.missingProperty("gapTime", "gapTime", jsonReader);
                }
                if (duration2 == null) {
                    throw Util.missingProperty("timeout", "timeout", jsonReader);
                }
                boolean booleanValue = bool.booleanValue();
                if (nativeOptions != null) {
                    return new AdNetworkAdConfig.Native(adNetwork, str, duration, duration2, booleanValue, nativeOptions);
                }
                throw Util.missingProperty("options_", "options", jsonReader);
            }
            // The lookup runs before the required-key checks, so the first call that lacks
            // nativeVideoOnly caches the constructor even if it then fails on another key.
            Constructor constructor = this.constructorCache;
            if (constructor == null) {
                constructor = AdNetworkAdConfig.Native.class.getDeclaredConstructor(AdNetworks.AdNetwork.class, String.class, Duration.class, Duration.class, Boolean.TYPE, AdOptions.Native.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (adNetwork == null) {
                throw Util.missingProperty("adNetwork", "adNetwork", jsonReader);
            }
            if (str == null) {
                throw Util.missingProperty("zoneId", "zoneId", jsonReader);
            }
            if (duration == null) {
                throw Util.missingProperty("gapTime", "gapTime", jsonReader);
            }
            if (duration2 == null) {
                throw Util.missingProperty("timeout", "timeout", jsonReader);
            }
            if (nativeOptions == null) {
                throw Util.missingProperty("options_", "options", jsonReader);
            }
            // The mask goes in the Integer slot and null fills the DefaultConstructorMarker slot.
            // For JSON without nativeVideoOnly, the call passes FALSE with mask -1, and the
            // constructor applies its own default for the flag.
            Object[] objArr = {adNetwork, str, duration, duration2, bool, nativeOptions, Integer.valueOf(i), null};
            AdNetworkAdConfig.Native newInstance = (AdNetworkAdConfig.Native) constructor.newInstance(objArr);
            return newInstance;
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged, without wrapping. This includes the
            // JsonDataException thrown above and exceptions from getDeclaredConstructor or
            // newInstance.
            throw sneakyThrow(thrown);
        }
    }

    @Override // json.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworkAdConfig.Native nativeConfig = (AdNetworkAdConfig.Native) obj;
        if (nativeConfig != null) {
            jsonWriter.beginObject();
            jsonWriter.name("adNetwork");
            this.adNetworkAdapter.toJson(jsonWriter, nativeConfig.adNetwork);
            jsonWriter.name("zoneId");
            this.zoneIdAdapter.toJson(jsonWriter, nativeConfig.zoneId);
            jsonWriter.name("gapTime");
            this.gapTimeAdapter.toJson(jsonWriter, nativeConfig.gapTime);
            jsonWriter.name("timeout");
            this.gapTimeAdapter.toJson(jsonWriter, nativeConfig.timeout);
            jsonWriter.name("nativeVideoOnly");
            // The primitive field is boxed for the adapter, and the key is written even when the
            // flag is false.
            this.nativeVideoOnlyAdapter.toJson(jsonWriter, Boolean.valueOf(nativeConfig.nativeVideoOnly));
            jsonWriter.name("options");
            this.optionsAdapter.toJson(jsonWriter, nativeConfig.getOptions());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return Strings.capacityString(46, "GeneratedJsonAdapter(AdNetworkAdConfig.Native)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown with no
        // ClassCastException. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
