/*
 * Converts between JSON objects and Waterfall values with Moshi. The constructor gets delegate
 * adapters from the given Moshi instance for strings, AdType and List<AdNetworkAdConfig>. fromJson
 * and toJson pass each of the four fields through the matching delegate. Reading accepts keys in
 * any order and skips unknown ones, but every one of the four fields must be present and non-null.
 * Writing always emits them in the order id, zoneId, type, waterfall.
 */
package ir.tapsell.mediation.ad.waterfall;

import ads.AdType;


import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;

import java.io.IOException;
import java.util.List;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import app.util.Strings;

public final class WaterfallJsonAdapter extends JsonAdapter {
    public final JsonAdapter adTypeAdapter;
    public final JsonAdapter listOfAdNetworkAdConfigAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonReader.Options options;

    public WaterfallJsonAdapter(Moshi moshi) {
        // selectName returns a key's position in this list, so the case labels 0 to 3 in fromJson
        // depend on this order; for example, a "type" key yields 2.
        this.options = JsonReader.Options.of("id", "zoneId", "type", "waterfall");
        // One string adapter serves both id and zoneId. The last argument is only the property
        // name Moshi uses when it reports errors.
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "id");
        this.adTypeAdapter = moshi.adapter(AdType.class, Util.NO_ANNOTATIONS, "type");
        // Types.newParameterizedType builds List<AdNetworkAdConfig>, so Moshi resolves an adapter
        // that knows the element type rather than one for a raw List.
        this.listOfAdNetworkAdConfigAdapter = moshi.adapter(Types.newParameterizedType(List.class, AdNetworkAdConfig.class), Util.NO_ANNOTATIONS, "waterfall");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // All four locals start as null so the checks after the loop can tell an absent key from a
        // present one.
        String id = null;
        String zoneId = null;
        AdType type = null;
        List<AdNetworkAdConfig> waterfall = null;
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0 -> {
                    id = (String) this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails at once through unexpectedNull, which is a
                    // different error from the missingProperty raised after the loop for a key
                    // that never appeared.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
                case 1 -> {
                    zoneId = (String) this.stringAdapter.fromJson(reader);
                    if (zoneId == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", reader);
                    }
                }
                case 2 -> {
                    type = (AdType) this.adTypeAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                }
                case 3 -> {
                    waterfall = (List<AdNetworkAdConfig>) this.listOfAdNetworkAdConfigAdapter.fromJson(reader);
                    if (waterfall == null) {
                        throw Util.unexpectedNull("waterfall", "waterfall", reader);
                    }
                }
                // -1 means the name matched none of the options. skipName and then skipValue
                // discard both the key and its value, so the reader is positioned at the next key.
                case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // These checks run only after endObject, so an object that lacks any of the four keys is
        // rejected as a whole.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        if (zoneId == null) {
            throw Util.missingProperty("zoneId", "zoneId", reader);
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        if (waterfall == null) {
            throw Util.missingProperty("waterfall", "waterfall", reader);
        }
        return new Waterfall(id, zoneId, type, waterfall);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Waterfall waterfall = (Waterfall) value;
        // The cast runs before this check, so a non-Waterfall argument fails with
        // ClassCastException instead of reaching this branch.
        if (waterfall == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, waterfall.id);
        jsonWriter.name("zoneId");
        this.stringAdapter.toJson(jsonWriter, waterfall.zoneId);
        jsonWriter.name("type");
        this.adTypeAdapter.toJson(jsonWriter, waterfall.type);
        jsonWriter.name("waterfall");
        this.listOfAdNetworkAdConfigAdapter.toJson(jsonWriter, waterfall.waterfall);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(31, "GeneratedJsonAdapter(Waterfall)");
    }
}
