/*
 * Converts Report.Impression.Closed values to and from JSON objects with Moshi, using a per-type
 * delegate adapter for each property, all fetched once in the constructor. fromJson matches each
 * incoming key against a fixed options table and keeps the last value seen for each key. It
 * rejects explicit nulls for non-nullable properties as they arrive, then checks that every
 * required property was present. An int bit mask records which of the three defaultable properties
 * (privacySettings, time, id) arrived, and chooses between the plain constructor and a reflective
 * defaults constructor cached in a volatile field. toJson writes all thirteen properties in the
 * order the options table lists them.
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


import app.task.TaskStatus;

import time.Duration;

public final class Report_Impression_ClosedJsonAdapter extends JsonAdapter {

    /**
     * Shared by requestId, waterfallId, zoneId, configId and id, because all five are plain String
     * properties read and written the same way.
     */
    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<NetworkType> connectionTypeAdapter;

    public final JsonAdapter<AdNetwork> adNetworkAdapter;

    /**
     * Kept apart from stringAdapter for subNetwork, a string property whose null fromJson accepts.
     */
    public final JsonAdapter<String> subNetworkAdapter;

    /**
     * Serves both requestResponseLatency and time, since both are Duration values.
     */
    public final JsonAdapter<Duration> latencyAdapter;

    public final JsonAdapter<DeviceTimeInfo> deviceTimeInfoAdapter;

    public final JsonAdapter<TaskStatus> completionStateAdapter;

    public final JsonAdapter<PrivacySettings> privacySettingsAdapter;

    /**
     * An entry's position in this table is the index selectName returns, so cases 0 to 12 in
     * fromJson depend on this order; the JSON key "connection" feeds the connectionType property.
     */
    public final JsonReader.Options options = JsonReader.Options.of("requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "completionState", "privacySettings", "time", "id");
    /**
     * Constructor with the thirteen property types plus a trailing int mask and a marker
     * parameter. It is looked up only on the first read that lacks a defaultable property. It is
     * volatile so a lookup stored by one thread is visible to others; a race only repeats the
     * lookup.
     */
    public volatile Constructor<Report.Impression.Closed> constructorRef;

    /**
     * Each delegate is resolved from the Moshi instance here with no qualifier annotations, so
     * fromJson and toJson never look adapters up per call.
     */
    public Report_Impression_ClosedJsonAdapter(Moshi moshi) {
        Set set = Util.NO_ANNOTATIONS;
        this.stringAdapter = moshi.adapter(String.class, set, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, set, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetwork.class, set, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, set, "subNetwork");
        this.latencyAdapter = moshi.adapter(Duration.class, set, "requestResponseLatency");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, set, "deviceTimeInfo");
        this.completionStateAdapter = moshi.adapter(TaskStatus.class, set, "completionState");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, set, "privacySettings");
    }

    /**
     * Reads one JSON object into a Closed instance, or fails with whatever the reader, a delegate
     * adapter or the Util helpers throw.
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
            TaskStatus taskStatus = null;
            PrivacySettings privacySettings = null;
            Duration time = null;
            String zoneId = null;
            String configId = null;
            String subNetwork = null;
            String id = null;
            // Starts with all 32 bits set. Reading privacySettings, time or id clears bit 10, 11
            // or 12 (-1025 is ~1024, -2049 is ~2048, -4097 is ~4096), so any bit still set marks a
            // parameter to default.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Keys not in options are skipped along with their values, so extra keys never
                    // fail the read.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value, and an explicit JSON null
                        // throws at once, naming both the property and its JSON key.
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
                    // adNetwork and subNetwork take whatever the delegate returns, null included,
                    // and have no mask bit, so an absent key simply leaves them null.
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
                        taskStatus = this.completionStateAdapter.fromJson(reader);
                        if (taskStatus != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("completionState", "completionState", reader);
                        }
                    case 10:
                        privacySettings = this.privacySettingsAdapter.fromJson(reader);
                        if (privacySettings != null) {
                            // The bit is cleared only after the null check passes, so a key
                            // holding null never counts as present.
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
            // Presence of required properties is checked only after the whole object is consumed,
            // so an explicit null is reported during the loop but an absent key only here.
            reader.endObject();
            // All properties with defaults were present, so the primary constructor applies.
            if (mask == -7169) {
                // -7169 is -1 with bits 10, 11 and 12 cleared (1024 + 2048 + 4096 = 7168).
                // Required properties are checked in constructor order and the first absent one is
                // reported; completionState comes last through the inverted test.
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
                } else if (taskStatus != null) {
                    return new Report.Impression.Closed(requestId, waterfallId, zoneId, configId, networkType, adNetwork, subNetwork, duration, deviceTimeInfo, taskStatus, privacySettings, time, id);
                } else {
                    throw Util.missingProperty("completionState", "completionState", reader);
                }
            } else {
                // Reached when at least one defaultable property was absent. For example, if only
                // time arrived, the mask is -1 & ~1024 & ~4096 = -5121, so bits 10 and 12 stay
                // set.
                Constructor<Report.Impression.Closed> constructor = this.constructorRef;
                if (constructor == null) {
                    Class<Report.Impression.Closed> cls = Report.Impression.Closed.class;
                    // The parameter list must match the arguments passed to newInstance below:
                    // thirteen property types, then int for the mask, then the marker class.
                    constructor = cls.getDeclaredConstructor(String.class, String.class, String.class, String.class, NetworkType.class, AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, TaskStatus.class, PrivacySettings.class, Duration.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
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
                } else if (taskStatus != null) {
                    // Absent defaultable properties are passed as null and replaced by their
                    // defaults because their mask bits are set; the trailing null fills the marker
                    // slot.
                    Report.Impression.Closed newInstance = constructor.newInstance(requestId, waterfallId, zoneId, configId, networkType, adNetwork, subNetwork, duration, deviceTimeInfo, taskStatus, privacySettings, time, id, Integer.valueOf(mask), null);
                    return newInstance;
                } else {
                    throw Util.missingProperty("completionState", "completionState", reader);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows what was caught unchanged, including reflective exceptions that fromJson
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes every property, including the nullable adNetwork and subNetwork, under the same JSON
     * keys fromJson reads. A null value is rejected with an exception rather than written as JSON
     * null.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        Report.Impression.Closed closed = (Report.Impression.Closed) value_;
        if (closed != null) {
            writer.beginObject();
            writer.name("requestId");
            this.stringAdapter.toJson(writer, closed.requestId);
            writer.name("waterfallId");
            this.stringAdapter.toJson(writer, closed.waterfallId);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, closed.zoneId);
            writer.name("configId");
            this.stringAdapter.toJson(writer, closed.configId);
            // Uses the key "connection", which is what fromJson expects for connectionType.
            writer.name("connection");
            this.connectionTypeAdapter.toJson(writer, closed.connectionType);
            writer.name("adNetwork");
            this.adNetworkAdapter.toJson(writer, closed.adNetwork);
            writer.name("subNetwork");
            this.subNetworkAdapter.toJson(writer, closed.subNetwork);
            writer.name("requestResponseLatency");
            this.latencyAdapter.toJson(writer, closed.requestResponseLatency);
            writer.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(writer, closed.deviceTimeInfo);
            writer.name("completionState");
            this.completionStateAdapter.toJson(writer, closed.completionState);
            writer.name("privacySettings");
            this.privacySettingsAdapter.toJson(writer, closed.privacySettings);
            writer.name("time");
            this.latencyAdapter.toJson(writer, closed.time);
            writer.name("id");
            this.stringAdapter.toJson(writer, closed.id);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 46 is the length of the label text: 21 characters for the prefix and opening
        // parenthesis, 24 for the class path and 1 for the closing parenthesis.
        return Strings.capacityString(46, "GeneratedJsonAdapter(Report.Impression.Closed)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
