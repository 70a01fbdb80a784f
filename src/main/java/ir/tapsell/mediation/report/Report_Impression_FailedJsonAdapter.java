/*
 * Converts Report.Impression.Failed values to and from JSON objects with Moshi, using delegate
 * adapters resolved once in the constructor. fromJson walks the object key by key through a fixed
 * options table and keeps the last value for each key. It throws as soon as a non-nullable
 * property holds null, then reports the first required property that never appeared. A bit mask
 * tracks whether privacySettings, time and id arrived. With all three present it calls the
 * ordinary constructor; otherwise it calls a reflective defaults constructor cached in a volatile
 * field. toJson emits all thirteen keys in table order, with a required String message where the
 * closed variant has a completion state.
 */
package ir.tapsell.mediation.report;


import app.util.Strings;
import app.mediation.NetworkType;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


import time.Duration;

public final class Report_Impression_FailedJsonAdapter extends JsonAdapter {

    /**
     * Shared by requestId, waterfallId, zoneId, configId, message and id, the six non-nullable
     * String properties.
     */
    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<NetworkType> connectionTypeAdapter;

    public final JsonAdapter<AdNetwork> adNetworkAdapter;

    /**
     * A separate delegate for subNetwork, whose null value fromJson accepts, unlike the strings
     * above.
     */
    public final JsonAdapter<String> subNetworkAdapter;

    /**
     * Used for both Duration properties, requestResponseLatency and time.
     */
    public final JsonAdapter<Duration> latencyAdapter;

    public final JsonAdapter<DeviceTimeInfo> deviceTimeInfoAdapter;

    public final JsonAdapter<PrivacySettings> privacySettingsAdapter;

    /**
     * selectName returns an index into this table, so the order fixes the case numbers in
     * fromJson; "connection" is the JSON key for the connectionType property.
     */
    public final JsonReader.Options options = JsonReader.Options.of("requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "message", "privacySettings", "time", "id");
    /**
     * Filled lazily by the first read that lacks privacySettings, time or id, then reused. It is
     * volatile so other threads see the stored value; two racing threads at worst both perform the
     * lookup.
     */
    public volatile Constructor<Report.Impression.Failed> constructorRef;

    /**
     * Each delegate is fetched from Moshi here without qualifier annotations, so no adapter lookup
     * happens while reading or writing.
     */
    public Report_Impression_FailedJsonAdapter(Moshi moshi) {
        Set set = Util.NO_ANNOTATIONS;
        this.stringAdapter = moshi.adapter(String.class, set, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, set, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetwork.class, set, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, set, "subNetwork");
        this.latencyAdapter = moshi.adapter(Duration.class, set, "requestResponseLatency");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, set, "deviceTimeInfo");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, set, "privacySettings");
    }

    /**
     * Builds one Failed instance from a JSON object, or throws whatever the reader, a delegate
     * adapter or the Util helpers raise.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            Duration duration = null;
            String requestId = null;
            NetworkType networkType = null;
            AdNetwork adNetwork = null;
            String waterfallId = null;
            DeviceTimeInfo deviceTimeInfo = null;
            String zoneId = null;
            PrivacySettings privacySettings = null;
            Duration time = null;
            String configId = null;
            String subNetwork = null;
            String message = null;
            String id = null;
            // Begins with every bit set. A present privacySettings, time or id clears bit 10, 11
            // or 12 (masks -1025, -2049, -4097), and bits left set tell the defaults constructor
            // which parameters to fill.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unrecognized key and its value are skipped, so extra keys are tolerated.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A duplicated key replaces the earlier value, and a JSON null throws
                        // immediately with the property name and its key.
                        requestId = this.stringAdapter.fromJson(reader);
                        if (requestId != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("requestId", "requestId", reader);
                        }
                    case 1:
                        waterfallId = this.stringAdapter.fromJson(reader);
                        if (waterfallId != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("waterfallId", "waterfallId", reader);
                        }
                    case 2:
                        zoneId = this.stringAdapter.fromJson(reader);
                        if (zoneId != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("zoneId", "zoneId", reader);
                        }
                    case 3:
                        configId = this.stringAdapter.fromJson(reader);
                        if (configId != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("configId", "configId", reader);
                        }
                    case 4:
                        networkType = this.connectionTypeAdapter.fromJson(reader);
                        if (networkType != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("connectionType", "connection", reader);
                        }
                    // adNetwork and subNetwork accept null from their delegates and carry no mask
                    // bit, so an absent key leaves them null.
                    case 5:
                        adNetwork = this.adNetworkAdapter.fromJson(reader);
                        break;
                    case 6:
                        subNetwork = this.subNetworkAdapter.fromJson(reader);
                        break;
                    case 7:
                        duration = this.latencyAdapter.fromJson(reader);
                        if (duration != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader);
                        }
                    case 8:
                        deviceTimeInfo = this.deviceTimeInfoAdapter.fromJson(reader);
                        if (deviceTimeInfo != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader);
                        }
                    case 9:
                        // message uses the shared String adapter and, unlike subNetwork, rejects
                        // null.
                        message = this.stringAdapter.fromJson(reader);
                        if (message != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("message", "message", reader);
                        }
                    case 10:
                        privacySettings = this.privacySettingsAdapter.fromJson(reader);
                        if (privacySettings != null) {
                            // The bit is cleared only after the null check, so an explicit null
                            // never counts as present.
                            mask &= -1025;
                            break;
                        } else {
                            throw Util.unexpectedNull("privacySettings", "privacySettings", reader);
                        }
                    case 11:
                        time = this.latencyAdapter.fromJson(reader);
                        if (time != null) {
                            mask &= -2049;
                            break;
                        } else {
                            throw Util.unexpectedNull("time", "time", reader);
                        }
                    case 12:
                        id = this.stringAdapter.fromJson(reader);
                        if (id != null) {
                            mask &= -4097;
                            break;
                        } else {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                }
            }
            // Required properties are validated only after the closing brace is consumed, so
            // explicit nulls fail inside the loop and absent keys fail here.
            reader.endObject();
            // All properties with defaults were present, so the primary constructor applies.
            if (mask == -7169) {
                // -7169 equals -1 minus 1024, 2048 and 4096, meaning all three defaultable keys
                // arrived. Required properties are then tested in constructor order, with message
                // last via the inverted test.
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", reader);
                } else if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", reader);
                } else if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", reader);
                } else if (configId == null) {
                    throw Util.missingProperty("configId", "configId", reader);
                } else if (networkType == null) {
                    throw Util.missingProperty("connectionType", "connection", reader);
                } else if (duration == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
                } else if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
                } else if (message != null) {
                    return new Report.Impression.Failed(requestId, waterfallId, zoneId, configId, networkType, adNetwork, subNetwork, duration, deviceTimeInfo, message, privacySettings, time, id);
                } else {
                    throw Util.missingProperty("message", "message", reader);
                }
            } else {
                // Reached when a defaultable key was missing. For example, with only id absent the
                // mask is -1 & ~1024 & ~2048 = -3073, so bit 12 stays set.
                Constructor<Report.Impression.Failed> constructor = this.constructorRef;
                if (constructor == null) {
                    Class<Report.Impression.Failed> cls = Report.Impression.Failed.class;
                    // The parameter list mirrors the newInstance arguments below: thirteen
                    // property types, int for the mask, then the marker class.
                    constructor = cls.getDeclaredConstructor(String.class, String.class, String.class, String.class, NetworkType.class, AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, String.class, PrivacySettings.class, Duration.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                }
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", reader);
                } else if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", reader);
                } else if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", reader);
                } else if (configId == null) {
                    throw Util.missingProperty("configId", "configId", reader);
                } else if (networkType == null) {
                    throw Util.missingProperty("connectionType", "connection", reader);
                } else if (duration == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
                } else if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
                } else if (message != null) {
                    // Missing defaultable properties are passed as null and receive their defaults
                    // through the set mask bits; the final null occupies the marker parameter.
                    Report.Impression.Failed newInstance = constructor.newInstance(requestId, waterfallId, zoneId, configId, networkType, adNetwork, subNetwork, duration, deviceTimeInfo, message, privacySettings, time, id, Integer.valueOf(mask), null);
                    return newInstance;
                } else {
                    throw Util.missingProperty("message", "message", reader);
                }
            }
        } catch (Throwable thrown) {
            // Any caught failure, reflective ones included, propagates unchanged without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Emits all thirteen keys, including nullable adNetwork and subNetwork, using the names
     * fromJson recognizes; a null value throws instead of producing JSON null.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        Report.Impression.Failed failed = (Report.Impression.Failed) value_;
        if (failed != null) {
            writer.beginObject();
            writer.name("requestId");
            this.stringAdapter.toJson(writer, failed.requestId);
            writer.name("waterfallId");
            this.stringAdapter.toJson(writer, failed.waterfallId);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, failed.zoneId);
            writer.name("configId");
            this.stringAdapter.toJson(writer, failed.configId);
            // Uses the key "connection", matching what fromJson expects for connectionType.
            writer.name("connection");
            this.connectionTypeAdapter.toJson(writer, failed.connectionType);
            writer.name("adNetwork");
            this.adNetworkAdapter.toJson(writer, failed.adNetwork);
            writer.name("subNetwork");
            this.subNetworkAdapter.toJson(writer, failed.subNetwork);
            writer.name("requestResponseLatency");
            this.latencyAdapter.toJson(writer, failed.requestResponseLatency);
            writer.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(writer, failed.deviceTimeInfo);
            writer.name("message");
            this.stringAdapter.toJson(writer, failed.message);
            writer.name("privacySettings");
            this.privacySettingsAdapter.toJson(writer, failed.privacySettings);
            writer.name("time");
            this.latencyAdapter.toJson(writer, failed.time);
            writer.name("id");
            this.stringAdapter.toJson(writer, failed.id);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 46 matches the label length: 21 characters for the prefix and parenthesis, 24 for the
        // class path and 1 for the closing parenthesis.
        return Strings.capacityString(46, "GeneratedJsonAdapter(Report.Impression.Failed)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the caught Throwable leaves as is; the
        // declared RuntimeException return exists only to permit throw sneakyThrow(...).
        throw (T) thrown;
    }
}
