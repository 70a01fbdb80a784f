/*
 * Converts AdFillInfo to and from a JSON object with nine named fields. The constructor builds one
 * name table and one Moshi adapter per value type, and fromJson and toJson hand each field's value
 * to those adapters. Reading accepts fields in any order and collects them into locals. It rejects
 * explicit nulls as they arrive and checks for absent required fields only after the closing
 * brace. Writing emits all nine names in a fixed order.
 */
package ir.tapsell.mediation.ad;


import ads.AdType;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.adnetwork.AdNetworks;

import ir.tapsell.mediation.adnetwork.AdOptions;

import java.io.IOException;

import time.Duration;


import app.util.Strings;
import app.mediation.NetworkType;

/**
 * Moshi adapter reading and writing {@link AdFillInfo}.
 */
public final class AdFillInfoJsonAdapter extends JsonAdapter {
    /**
     * Positions 0 to 8 of this name table match the case numbers in fromJson, so reordering the
     * names would send values to the wrong locals.
     */
    public final JsonReader.Options fieldOptions;
    /**
     * Shared by requestId, zoneId and waterfallId, since all three are plain strings.
     */
    public final JsonAdapter requestIdAdapter;
    public final JsonAdapter typeAdapter;
    public final JsonAdapter adNetworkAdapter;
    /**
     * subNetwork is the only field read without a null check, so its value may be null or absent.
     */
    public final JsonAdapter subNetworkAdapter;
    public final JsonAdapter latencyAdapter;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter optionsAdapter;

    public AdFillInfoJsonAdapter(Moshi moshi) {
        // getClass only forces a NullPointerException when moshi is null, before any adapter is
        // built.
        moshi.getClass();
        this.fieldOptions = JsonReader.Options.of("requestId", "zoneId", "waterfallId", "type", "adNetwork", "subNetwork", "requestResponseLatency", "connectionType", "options");
        this.requestIdAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "requestId");
        this.typeAdapter = moshi.adapter(AdType.class, Util.NO_ANNOTATIONS, "type");
        this.adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "subNetwork");
        this.latencyAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "requestResponseLatency");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, Util.NO_ANNOTATIONS, "connectionType");
        this.optionsAdapter = moshi.adapter(AdOptions.class, Util.NO_ANNOTATIONS, "options");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // reader.getClass() null-checks the reader; beginObject then fails if the next token is
        // not an object.
        reader.getClass();
        reader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        AdType type = null;
        AdNetworks.AdNetwork adNetwork = null;
        String str4 = null;
        Duration duration = null;
        NetworkType connectionType = null;
        AdOptions options = null;
        while (reader.hasNext()) {
            // selectName returns the name's position in fieldOptions, or -1 for a name not in the
            // table.
            switch (reader.selectName(this.fieldOptions)) {
                case -1:
                    // Unknown names and their values, including nested objects, are skipped, so
                    // extra fields in the input don't stop parsing.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    str = (String) this.requestIdAdapter.fromJson(reader);
                    // An explicit JSON null for a required field fails here, as it is read, rather
                    // than after the loop.
                    if (str == null) {
                        throw Util.unexpectedNull("requestId", "requestId", reader);
                    }
                    break;
                case 1:
                    str2 = (String) this.requestIdAdapter.fromJson(reader);
                    if (str2 == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", reader);
                    }
                    break;
                case 2:
                    str3 = (String) this.requestIdAdapter.fromJson(reader);
                    if (str3 == null) {
                        throw Util.unexpectedNull("waterfallId", "waterfallId", reader);
                    }
                    break;
                case 3:
                    type = (AdType) this.typeAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
                case 4:
                    adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(reader);
                    if (adNetwork == null) {
                        throw Util.unexpectedNull("adNetwork", "adNetwork", reader);
                    }
                    break;
                case 5:
                    // No null check: a null or missing subNetwork reaches the constructor as null.
                    str4 = (String) this.subNetworkAdapter.fromJson(reader);
                    break;
                case 6:
                    duration = (Duration) this.latencyAdapter.fromJson(reader);
                    if (duration == null) {
                        throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader);
                    }
                    break;
                case 7:
                    connectionType = (NetworkType) this.connectionTypeAdapter.fromJson(reader);
                    if (connectionType == null) {
                        throw Util.unexpectedNull("connectionType", "connectionType", reader);
                    }
                    break;
                case 8:
                    options = (AdOptions) this.optionsAdapter.fromJson(reader);
                    if (options == null) {
                        throw Util.unexpectedNull("options_", "options", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Required-field checks run in this fixed order, so only the first missing one is
        // reported; for example, an object holding only requestId and type fails on zoneId.
        if (str == null) {
            throw Util.missingProperty("requestId", "requestId", reader);
        } else if (str2 == null) {
            throw Util.missingProperty("zoneId", "zoneId", reader);
        } else if (str3 == null) {
            throw Util.missingProperty("waterfallId", "waterfallId", reader);
        } else if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        } else if (adNetwork == null) {
            throw Util.missingProperty("adNetwork", "adNetwork", reader);
        } else if (duration == null) {
            throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
        } else if (connectionType == null) {
            throw Util.missingProperty("connectionType", "connectionType", reader);
        } else if (options != null) {
            return new AdFillInfo(str, str2, str3, type, adNetwork, str4, duration, connectionType, options);
        } else {
            throw Util.missingProperty("options_", "options", reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdFillInfo adFillInfo = (AdFillInfo) obj;
        writer.getClass();
        // A null value is not written as JSON null; it throws, and callers that need null output
        // must wrap the adapter with nullSafe.
        if (adFillInfo != null) {
            writer.beginObject();
            // Fields are written in the same order as fieldOptions, and subNetwork's name is
            // written even when its value is null.
            writer.name("requestId");
            this.requestIdAdapter.toJson(writer, adFillInfo.requestId);
            writer.name("zoneId");
            this.requestIdAdapter.toJson(writer, adFillInfo.zoneId);
            writer.name("waterfallId");
            this.requestIdAdapter.toJson(writer, adFillInfo.waterfallId);
            writer.name("type");
            this.typeAdapter.toJson(writer, adFillInfo.type);
            writer.name("adNetwork");
            this.adNetworkAdapter.toJson(writer, adFillInfo.adNetwork);
            writer.name("subNetwork");
            this.subNetworkAdapter.toJson(writer, adFillInfo.subNetwork);
            writer.name("requestResponseLatency");
            this.latencyAdapter.toJson(writer, adFillInfo.requestResponseLatency);
            writer.name("connectionType");
            this.connectionTypeAdapter.toJson(writer, adFillInfo.connectionType);
            writer.name("options");
            this.optionsAdapter.toJson(writer, adFillInfo.options);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return Strings.capacityString(32, "GeneratedJsonAdapter(AdFillInfo)");
    }
}
