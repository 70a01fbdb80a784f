/*
 * Converts JSON objects to and from Report.Impression.Initial values, with one child adapter per
 * property type taken from the Moshi instance given to the constructor. fromJson accepts the names
 * in any order and rejects a JSON null for every property except adNetwork and subNetwork. It
 * keeps a bit mask showing which of the defaulted properties privacySettings, time and id were
 * present, then builds the object with either the plain constructor or a cached reflective
 * constructor that applies defaults. toJson writes all twelve properties under the same keys, and
 * errors raised while reading are rethrown through sneakyThrow without wrapping.
 */
package ir.tapsell.mediation.report;

import kotlin.collections.EmptySet;

import app.mediation.NetworkType;
import app.util.Strings;

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


import com.squareup.moshi.internal.Util;

import time.Duration;

public final class Report_Impression_InitialJsonAdapter extends JsonAdapter {
    /**
     * The position of each name here is the index that selectName returns, so case 0 in fromJson
     * is requestId and case 11 is id. Reordering this list means renumbering the switch. The JSON
     * key "connection" fills the connectionType property.
     */
    public final JsonReader.Options options = JsonReader.Options.of("requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time", "id");
    /**
     * Holds the reflective defaults constructor, filled the first time a read lacks a defaulted
     * property. Because the field is volatile, other threads see a stored value, although two
     * threads may both do the lookup before either stores it.
     */
    public volatile Constructor constructor;
    /**
     * Shared by requestId, waterfallId, zoneId, configId and id, even though it was requested
     * under the name requestId.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter adNetworkAdapter;
    /**
     * Unlike the properties read through stringAdapter, subNetwork has no null check in fromJson,
     * so a JSON null leaves it null.
     */
    public final JsonAdapter subNetworkAdapter;
    public final JsonAdapter latencyAdapter;
    public final JsonAdapter deviceTimeInfoAdapter;
    public final JsonAdapter privacySettingsAdapter;

    public Report_Impression_InitialJsonAdapter(Moshi moshi) {
        super();
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, EmptySet.INSTANCE, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetwork.class, EmptySet.INSTANCE, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "subNetwork");
        // Also used for the time property, which has the same Duration type.
        this.latencyAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "requestResponseLatency");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, EmptySet.INSTANCE, "deviceTimeInfo");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, EmptySet.INSTANCE, "privacySettings");
    }

    /**
     * Reads one JSON object into a Report.Impression.Initial. A JSON null fails at once with
     * unexpectedNull. After the object closes, any absent required property fails with
     * missingProperty, and the checks run in declaration order so the first one missing is the one
     * reported.
     */
    @Override // moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.beginObject();
            // Bits of properties with default values stay set while they are absent
            int mask = -1;
            AdNetwork adNetwork = null;
            PrivacySettings privacySettings = null;
            DeviceTimeInfo deviceTimeInfo = null;
            String requestId = null;
            String waterfallId = null;
            String zoneId = null;
            String configId = null;
            String subNetwork = null;
            String id = null;
            Duration requestResponseLatency = null;
            Duration time = null;
            NetworkType connectionType = null;

            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // The name is not in options, so the name and its whole value, including any
                    // nested object, are skipped and the reader stays positioned at the next name.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0:
                        requestId = (String) this.stringAdapter.fromJson(jsonReader);
                        // The check runs right away, so an explicit JSON null is reported as an
                        // unexpected null at the reader's current path instead of as a missing
                        // property.
                        if (requestId == null) {
                            throw Util.unexpectedNull("requestId", "requestId", jsonReader);
                        }
                        break;
                    case 1:
                        waterfallId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (waterfallId == null) {
                            throw Util.unexpectedNull("waterfallId", "waterfallId", jsonReader);
                        }
                        break;
                    case 2:
                        zoneId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (zoneId == null) {
                            throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                        }
                        break;
                    case 3:
                        configId = (String) this.stringAdapter.fromJson(jsonReader);
                        if (configId == null) {
                            throw Util.unexpectedNull("configId", "configId", jsonReader);
                        }
                        break;
                    case 4:
                        connectionType = (NetworkType) this.connectionTypeAdapter.fromJson(jsonReader);
                        if (connectionType == null) {
                            throw Util.unexpectedNull("connectionType", "connection", jsonReader);
                        }
                        break;
                    // adNetwork and subNetwork accept JSON null and have no missing-property
                    // check, so either may reach the constructor as null.
                    case 5:
                        adNetwork = (AdNetwork) this.adNetworkAdapter.fromJson(jsonReader);
                        break;
                    case 6:
                        subNetwork = (String) this.subNetworkAdapter.fromJson(jsonReader);
                        break;
                    case 7:
                        requestResponseLatency = (Duration) this.latencyAdapter.fromJson(jsonReader);
                        if (requestResponseLatency == null) {
                            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", jsonReader);
                        }
                        break;
                    case 8:
                        deviceTimeInfo = (DeviceTimeInfo) this.deviceTimeInfoAdapter.fromJson(jsonReader);
                        if (deviceTimeInfo == null) {
                            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                        }
                        break;
                    case 9:
                        privacySettings = (PrivacySettings) this.privacySettingsAdapter.fromJson(jsonReader);
                        if (privacySettings == null) {
                            throw Util.unexpectedNull("privacySettings", "privacySettings", jsonReader);
                        }
                        // -513 equals ~(1 << 9), so this clears bit 9, the parameter position of
                        // privacySettings, to mark it as supplied. In the same way -1025 clears
                        // bit 10 for time and -2049 clears bit 11 for id.
                        mask &= -513;
                        break;
                    case 10:
                        time = (Duration) this.latencyAdapter.fromJson(jsonReader);
                        if (time == null) {
                            throw Util.unexpectedNull("time", "time", jsonReader);
                        }
                        mask &= -1025;
                        break;
                    case 11:
                        id = (String) this.stringAdapter.fromJson(jsonReader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", jsonReader);
                        }
                        // If a name appears twice, it is simply read again: the later value
                        // overwrites the earlier one and the same bit is cleared again.
                        mask &= -2049;
                        break;
                    default:
                        break;
                }
            }
            // Consumes the closing brace, so the checks below see the object as fully read.
            jsonReader.endObject();
            // -3585 equals ~0xE00, meaning every bit is set except 9, 10 and 11. The mask has this
            // value only when privacySettings, time and id were all present. Example: if
            // privacySettings is the only one of the three in the JSON, the mask is -1 & -513 =
            // -513, so the else branch runs with bits 10 and 11 still set.
            if (mask == -3585) {
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", jsonReader);
                }
                if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", jsonReader);
                }
                if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (configId == null) {
                    throw Util.missingProperty("configId", "configId", jsonReader);
                } else if (connectionType == null) {
                    throw Util.missingProperty("connectionType", "connection", jsonReader);
                } else if (requestResponseLatency == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", jsonReader);
                } else if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                } else {
                    return new Report.Impression.Initial(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, privacySettings, time, id);
                }
            } else {
                // The constructor is looked up once and stored in the field, and later reads that
                // lack a defaulted property reuse it.
                Constructor lookupConstructor = this.constructor;
                if (lookupConstructor == null) {
                    // The signature is the twelve property types followed by an int mask and
                    // Moshi's marker type. This is the shape Kotlin gives the synthetic
                    // constructor that fills in default arguments for the parameters whose mask
                    // bit is set.
                    lookupConstructor = Report.Impression.Initial.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, NetworkType.class, AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, PrivacySettings.class, Duration.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructor = lookupConstructor;
                }
                // These are the same required-property checks as in the other branch, but they run
                // after the constructor lookup, so a failed lookup throws before any missing
                // property is reported.
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", jsonReader);
                } else if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", jsonReader);
                } else if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                } else if (configId == null) {
                    throw Util.missingProperty("configId", "configId", jsonReader);
                } else if (connectionType == null) {
                    throw Util.missingProperty("connectionType", "connection", jsonReader);
                } else if (requestResponseLatency == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", jsonReader);
                } else if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                } else {
                    // The trailing null fills the marker parameter. The mask tells the constructor
                    // which of privacySettings, time and id to replace with their defaults, so the
                    // null locals passed for absent ones are not used.
                    Object object = lookupConstructor.newInstance(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, privacySettings, time, id, mask, null);
                    return (Report.Impression.Initial) object;
                }
            }
        } catch (Throwable thrown) {
            // Catches everything, including the checked reflection exceptions such as
            // NoSuchMethodException and InvocationTargetException, and rethrows the same object
            // without wrapping it. The JsonDataException from the null and missing checks also
            // passes through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all twelve properties as one JSON object in a fixed order, using the same keys that
     * fromJson accepts and the same per-type adapters.
     */
    @Override // moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Report.Impression.Initial initial = (Report.Impression.Initial) obj;
        // A null value is not written as JSON null; it falls through to the NullPointerException
        // below.
        if (initial != null) {
            jsonWriter.beginObject();
            jsonWriter.name("requestId");
            this.stringAdapter.toJson(jsonWriter, initial.requestId);
            jsonWriter.name("waterfallId");
            this.stringAdapter.toJson(jsonWriter, initial.waterfallId);
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, initial.zoneId);
            jsonWriter.name("configId");
            this.stringAdapter.toJson(jsonWriter, initial.configId);
            // The connectionType property is written under the key "connection", which matches
            // index 4 in options.
            jsonWriter.name("connection");
            this.connectionTypeAdapter.toJson(jsonWriter, initial.connectionType);
            jsonWriter.name("adNetwork");
            this.adNetworkAdapter.toJson(jsonWriter, initial.adNetwork);
            jsonWriter.name("subNetwork");
            this.subNetworkAdapter.toJson(jsonWriter, initial.subNetwork);
            jsonWriter.name("requestResponseLatency");
            this.latencyAdapter.toJson(jsonWriter, initial.requestResponseLatency);
            jsonWriter.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(jsonWriter, initial.deviceTimeInfo);
            jsonWriter.name("privacySettings");
            this.privacySettingsAdapter.toJson(jsonWriter, initial.privacySettings);
            jsonWriter.name("time");
            this.latencyAdapter.toJson(jsonWriter, initial.time);
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, initial.id);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // Returns a fixed label that names the adapted class.
        return Strings.capacityString(47, "GeneratedJsonAdapter(Report.Impression.Initial)");
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(...) so that
        // their path visibly ends there.
        throw (T) thrown;
    }
}
