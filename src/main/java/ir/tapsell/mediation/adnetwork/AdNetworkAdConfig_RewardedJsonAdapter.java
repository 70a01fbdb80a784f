/*
 * Converts between JSON objects and AdNetworkAdConfig.Rewarded values through Moshi. fromJson
 * walks the object's names against a fixed option table and decodes each known value with a
 * delegate adapter resolved once in the constructor. It skips unknown names and builds the result
 * only after all five properties have been seen. toJson writes the same five names in the same
 * order. Every property is required and non-null, so a JSON null or an absent key ends in a
 * JsonDataException rather than a partly filled object.
 */
package ir.tapsell.mediation.adnetwork;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;


import java.io.IOException;

import ir.tapsell.mediation.adnetwork.AdOptions;

import time.Duration;

public final class AdNetworkAdConfig_RewardedJsonAdapter extends JsonAdapter {
    /**
     * Delegate adapters are fetched from Moshi once here and reused by every read and write;
     * durationAdapter serves both gapTime and timeout.
     */
    public final JsonAdapter adNetworkAdapter;
    public final JsonAdapter durationAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter adOptionsAdapter;
    public final JsonReader.Options namedValueRewardedAdNetwork;

    public AdNetworkAdConfig_RewardedJsonAdapter(Moshi moshi) {
        adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "zoneId");
        durationAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "gapTime");
        adOptionsAdapter = moshi.adapter(AdOptions.class, Util.NO_ANNOTATIONS, "options");
        // selectName returns a name's position in this list, so the order must match the branches
        // in fromJson: 0 adNetwork, 1 zoneId, 2 gapTime, 3 timeout, 4 options.
        namedValueRewardedAdNetwork = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        AdNetworks.AdNetwork adNetwork = null;
        String zoneId = null;
        Duration gapTime = null;
        Duration timeout = null;
        AdOptions options = null;
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            int option = reader.selectName(namedValueRewardedAdNetwork);
            // -1 means the name is not in the table; skipping both the name and its value, even a
            // nested object, keeps the reader positioned on the next name.
            if (option == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (option != 0) {
                if (option != 1) {
                    if (option != 2) {
                        if (option != 3) {
                            if (option == 4) {
                                options = (AdOptions) adOptionsAdapter.fromJson(reader);
                                // A key present with JSON null fails here with unexpectedNull,
                                // which is distinct from an absent key, reported after the loop as
                                // missingProperty.
                                if (options == null) {
                                    JsonDataException exception = Util.unexpectedNull("options_", "options", reader);
                                    throw exception;
                                }
                            }
                        } else {
                            timeout = (Duration) durationAdapter.fromJson(reader);
                            if (timeout == null) {
                                JsonDataException exception2 = Util.unexpectedNull("timeout", "timeout", reader);
                                throw exception2;
                            }
                        }
                    } else {
                        gapTime = (Duration) durationAdapter.fromJson(reader);
                        if (gapTime == null) {
                            JsonDataException exception3 = Util.unexpectedNull("gapTime", "gapTime", reader);
                            throw exception3;
                        }
                    }
                } else {
                    zoneId = (String) stringAdapter.fromJson(reader);
                    if (zoneId == null) {
                        JsonDataException exception4 = Util.unexpectedNull("zoneId", "zoneId", reader);
                        throw exception4;
                    }
                }
            } else {
                adNetwork = (AdNetworks.AdNetwork) adNetworkAdapter.fromJson(reader);
                if (adNetwork == null) {
                    JsonDataException exception5 = Util.unexpectedNull("adNetwork", "adNetwork", reader);
                    throw exception5;
                }
            }
        }
        // endObject consumes the closing brace before validation, so an enclosing adapter resumes
        // after this object.
        reader.endObject();
        // Checks run in parameter order and stop at the first failure, so an object missing both
        // zoneId and timeout reports only zoneId.
        if (adNetwork == null) {
            JsonDataException exception6 = Util.missingProperty("adNetwork", "adNetwork", reader);
            throw exception6;
        } else if (zoneId == null) {
            JsonDataException exception7 = Util.missingProperty("zoneId", "zoneId", reader);
            throw exception7;
        } else if (gapTime == null) {
            JsonDataException exception8 = Util.missingProperty("gapTime", "gapTime", reader);
            throw exception8;
        } else if (timeout == null) {
            JsonDataException exception9 = Util.missingProperty("timeout", "timeout", reader);
            throw exception9;
        } else if (options != null) {
            // No property has a default, so the public constructor is called directly.
            return new AdNetworkAdConfig.Rewarded(adNetwork, zoneId, gapTime, timeout, options);
        } else {
            JsonDataException exception10 = Util.missingProperty("options_", "options", reader);
            throw exception10;
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdNetworkAdConfig.Rewarded rewarded = (AdNetworkAdConfig.Rewarded) obj;
        // Casting null succeeds, so null reaches this check; a value of any other type fails
        // earlier with ClassCastException.
        if (rewarded != null) {
            writer.beginObject();
            writer.name("adNetwork");
            adNetworkAdapter.toJson(writer, rewarded.adNetwork);
            writer.name("zoneId");
            stringAdapter.toJson(writer, rewarded.zoneId);
            writer.name("gapTime");
            durationAdapter.toJson(writer, rewarded.gapTime);
            writer.name("timeout");
            durationAdapter.toJson(writer, rewarded.timeout);
            writer.name("options");
            // options is read through its getter while the other four properties are read as
            // fields.
            adOptionsAdapter.toJson(writer, rewarded.getOptions());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(AdNetworkAdConfig.Rewarded)";
    }
}
