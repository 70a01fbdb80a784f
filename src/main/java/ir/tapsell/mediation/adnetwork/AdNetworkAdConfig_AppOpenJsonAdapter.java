/*
 * Converts AdNetworkAdConfig.AppOpen to and from a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options, using Moshi. The constructor fetches one delegate adapter per
 * value type and builds a name table. fromJson matches each key against that table and decodes it
 * with the matching delegate. It builds the object only after the whole JSON object has been read.
 * toJson writes every key in a fixed order.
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

public final class AdNetworkAdConfig_AppOpenJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Serves both gapTime and timeout, since both are Duration values; no separate timeout adapter
     * exists.
     */
    public final JsonAdapter gapTimeAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter optionsAdapter;
    public final JsonAdapter zoneIdAdapter;

    public AdNetworkAdConfig_AppOpenJsonAdapter(Moshi moshi) {
        // Each name's position here is the index selectName returns in fromJson, so reordering
        // this list without changing the index branches there would decode values into the wrong
        // fields.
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
            // selectName returns the key's position in the name table, or -1 for a key not in it.
            // An unknown key needs both skipName and skipValue so that the next pass starts at the
            // following key. A key that appears twice is decoded twice, and the later value wins.
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        duration = (Duration) this.gapTimeAdapter.fromJson(jsonReader);
                        if (duration == null) {
                            // An explicit JSON null is rejected at once with a JsonDataException
                            // naming the key, rather than being left for the missing-key checks
                            // after the loop.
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
        // Keys are checked in declaration order and only the first absent one is reported; for
        // example {"adNetwork": ..., "zoneId": "z"} fails on gapTime even though timeout and
        // options are also missing.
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
            return new AdNetworkAdConfig.AppOpen(adNetwork, str, duration, duration2, adOptions);
        }
        // The error pairs the property name options_ with the JSON key options.
        throw Util.missingProperty("options_", "options", jsonReader);
    }

    @Override // json.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdNetworkAdConfig.AppOpen appOpen = (AdNetworkAdConfig.AppOpen) obj;
        // A null value is refused; callers that need null written must use the nullSafe() wrapper
        // named in the message.
        if (appOpen == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("adNetwork");
        this.adNetworkAdapter.toJson(jsonWriter, appOpen.adNetwork);
        jsonWriter.name("zoneId");
        this.zoneIdAdapter.toJson(jsonWriter, appOpen.zoneId);
        jsonWriter.name("gapTime");
        this.gapTimeAdapter.toJson(jsonWriter, appOpen.gapTime);
        jsonWriter.name("timeout");
        this.gapTimeAdapter.toJson(jsonWriter, appOpen.timeout);
        jsonWriter.name("options");
        // options is read through getOptions(), while the other values are read directly as
        // fields.
        this.optionsAdapter.toJson(jsonWriter, appOpen.getOptions());
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 47 is the character count of the label string.
        return Strings.capacityString(47, "GeneratedJsonAdapter(AdNetworkAdConfig.AppOpen)");
    }
}
