/*
 * Converts AdNetworkAdConfig.Banner to and from a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options, using Moshi. The constructor asks Moshi for one delegate adapter
 * per value type and builds the name table. fromJson decodes keys in whatever order they arrive
 * and checks for absent keys only after the object is closed. toJson writes all five keys in the
 * same fixed order each time.
 */
package ir.tapsell.mediation.adnetwork;


import ir.tapsell.mediation.adnetwork.AdOptions;

import java.io.IOException;

import time.Duration;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonDataException;



import app.util.Strings;

public final class AdNetworkAdConfig_BannerJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Decodes and encodes both the gapTime and the timeout Duration values.
     */
    public final JsonAdapter gapTimeAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter optionsAdapter;
    public final JsonAdapter zoneIdAdapter;

    public AdNetworkAdConfig_BannerJsonAdapter(Moshi moshi) {
        // selectName in fromJson returns positions in this list, 0 for adNetwork through 4 for
        // options, and the branches there depend on that order.
        JsonReader.Options names = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options");
        this.options = names;
        JsonAdapter adNetworkJsonAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        this.adNetworkAdapter = adNetworkJsonAdapter;
        JsonAdapter zoneIdJsonAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "zoneId");
        this.zoneIdAdapter = zoneIdJsonAdapter;
        JsonAdapter gapTimeJsonAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "gapTime");
        this.gapTimeAdapter = gapTimeJsonAdapter;
        JsonAdapter optionsJsonAdapter = moshi.adapter(AdOptions.class, Util.NO_ANNOTATIONS, "options");
        this.optionsAdapter = optionsJsonAdapter;
    }

    @Override // json.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        AdNetworks.AdNetwork adNetwork = null;
        String str = null;
        Duration duration = null;
        Duration duration2 = null;
        AdOptions adOptions = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // An unrecognised key gives -1, and both its name and its value must be consumed
            // before the next key can be read. A repeated key overwrites the value decoded
            // earlier.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        duration = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration == null) {
                            // A key present with a JSON null value fails here with a
                            // JsonDataException, instead of counting as absent.
                            throw Util.unexpectedNull("gapTime", "gapTime", jsonReader);
                        }
                    } else if (index == 3) {
                        duration2 = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration2 == null) {
                            throw Util.unexpectedNull("timeout", "timeout", jsonReader);
                        }
                    } else if (index == 4) {
                        adOptions = (AdOptions) this.optionsAdapter.fromJson(jsonReader);
                        if (adOptions == null) {
                            throw Util.unexpectedNull("options_", "options", jsonReader);
                        }
                    }
                } else {
                    str = (String) this.zoneIdAdapter.fromJson(jsonReader);
                    if (str == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                    }
                }
            } else {
                adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(jsonReader);
                if (adNetwork == null) {
                    throw Util.unexpectedNull("adNetwork", "adNetwork", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Absence is checked in this order, so the error always names the earliest missing key; an
        // object holding only adNetwork fails on zoneId.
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
        if (adOptions != null) {
            return new AdNetworkAdConfig.Banner(adNetwork, str, duration, duration2, adOptions);
        }
        // Reached only when options was never read; the message uses both the property name
        // options_ and the JSON key.
        throw Util.missingProperty("options_", "options", jsonReader);
    }

    @Override // json.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworkAdConfig.Banner banner = (AdNetworkAdConfig.Banner) obj;
        // Moshi's nullSafe() wrapper is the way to write null; this adapter itself throws on null.
        if (banner == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("adNetwork");
        this.adNetworkAdapter.toJson(jsonWriter, banner.adNetwork);
        jsonWriter.name("zoneId");
        this.zoneIdAdapter.toJson(jsonWriter, banner.zoneId);
        jsonWriter.name("gapTime");
        this.gapTimeAdapter.toJson(jsonWriter, banner.gapTime);
        jsonWriter.name("timeout");
        this.gapTimeAdapter.toJson(jsonWriter, banner.timeout);
        jsonWriter.name("options");
        // The options value comes from getOptions(); the other four values are read as fields.
        this.optionsAdapter.toJson(jsonWriter, banner.getOptions());
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 46 equals the length of the label text.
        return Strings.capacityString(46, "GeneratedJsonAdapter(AdNetworkAdConfig.Banner)");
    }
}
