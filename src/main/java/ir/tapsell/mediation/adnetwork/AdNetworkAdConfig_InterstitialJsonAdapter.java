/*
 * Converts AdNetworkAdConfig.Interstitial to and from a JSON object with five keys, using Moshi
 * delegates fetched once in the constructor. fromJson reads the keys in any order, ignores unknown
 * ones and rejects explicit nulls immediately. After the object closes, it requires all five keys
 * before calling the constructor. toJson writes adNetwork, zoneId, gapTime, timeout and options in
 * that order.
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

public final class AdNetworkAdConfig_InterstitialJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Shared by gapTime and timeout because both hold Duration values.
     */
    public final JsonAdapter gapTimeAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter optionsAdapter;
    public final JsonAdapter zoneIdAdapter;

    public AdNetworkAdConfig_InterstitialJsonAdapter(Moshi moshi) {
        // The index selectName returns is the name's position in this list. Keep it in step with
        // the 0 to 4 branches in fromJson.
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
            // -1 marks a key missing from the table; skipName and skipValue together step over the
            // whole entry. If a known key occurs twice, the second value replaces the first.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        duration = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration == null) {
                            // Explicit null is an error here rather than a missing value, so the
                            // JsonDataException names this key as unexpectedly null.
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
        // Every required key is checked after endObject, and the first missing one in this order
        // is reported; {"zoneId": "z"} fails on adNetwork.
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
            return new AdNetworkAdConfig.Interstitial(adNetwork, str, duration, duration2, adOptions);
        }
        // Thrown when the loop never saw options; the error pairs the property name options_ with
        // the JSON key.
        throw Util.missingProperty("options_", "options", jsonReader);
    }

    @Override // json.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworkAdConfig.Interstitial interstitial = (AdNetworkAdConfig.Interstitial) obj;
        // Null input throws; wrap the adapter with nullSafe() to write null values.
        if (interstitial == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("adNetwork");
        this.adNetworkAdapter.toJson(jsonWriter, interstitial.adNetwork);
        jsonWriter.name("zoneId");
        this.zoneIdAdapter.toJson(jsonWriter, interstitial.zoneId);
        jsonWriter.name("gapTime");
        this.gapTimeAdapter.toJson(jsonWriter, interstitial.gapTime);
        jsonWriter.name("timeout");
        this.gapTimeAdapter.toJson(jsonWriter, interstitial.timeout);
        jsonWriter.name("options");
        // Unlike the other values, options is fetched through getOptions().
        this.optionsAdapter.toJson(jsonWriter, interstitial.getOptions());
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 52 is the number of characters in the label.
        return Strings.capacityString(52, "GeneratedJsonAdapter(AdNetworkAdConfig.Interstitial)");
    }
}
