/*
 * Maps JSON objects to and from Report.Impression.Rewarded values, using one child adapter per
 * property type resolved once from the given Moshi instance. fromJson matches names against a
 * fixed options list and fails at once on a JSON null for any non-nullable property. It tracks
 * which of privacySettings, time and id arrived by clearing bits in a mask, then checks the
 * required properties. If all three defaulted properties were present it calls the plain
 * constructor; otherwise it calls a reflective defaults constructor that it caches. toJson emits
 * the same twelve keys in a fixed order, and read failures are rethrown through sneakyThrow
 * unwrapped.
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

public final class Report_Impression_RewardedJsonAdapter extends JsonAdapter {
    /**
     * selectName returns the index of the matching entry, and fromJson switches on that index, so
     * this order and the case numbers must stay in step. The key "connection" corresponds to the
     * connectionType property.
     */
    public final JsonReader.Options options = JsonReader.Options.of("requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time", "id");
    /**
     * Empty until a read lacks at least one of privacySettings, time or id, and then set to the
     * reflective constructor. Being volatile, a value stored by one thread is seen by others, but
     * two threads may each look the constructor up once.
     */
    public volatile Constructor constructor;
    /**
     * Serves requestId, waterfallId, zoneId, configId and id, not only the requestId named when it
     * was requested.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter adNetworkAdapter;
    /**
     * Same type as stringAdapter but held separately. Its property has no null check in fromJson,
     * so subNetwork may come out null.
     */
    public final JsonAdapter subNetworkAdapter;
    public final JsonAdapter latencyAdapter;
    public final JsonAdapter deviceTimeInfoAdapter;
    public final JsonAdapter privacySettingsAdapter;

    /**
     * Each child adapter is resolved here once, so fromJson and toJson do no adapter lookups per
     * call.
     */
    public Report_Impression_RewardedJsonAdapter(Moshi moshi) {
        super();
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, EmptySet.INSTANCE, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetwork.class, EmptySet.INSTANCE, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "subNetwork");
        // Reused for the time property, since it is also a Duration.
        this.latencyAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "requestResponseLatency");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, EmptySet.INSTANCE, "deviceTimeInfo");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, EmptySet.INSTANCE, "privacySettings");
    }

    /**
     * Parses one JSON object into a Report.Impression.Rewarded. Properties may appear in any
     * order. A JSON null for a non-nullable property throws unexpectedNull as soon as it is read,
     * and a required property that never appeared throws missingProperty after the object is
     * closed.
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
                    // Unrecognized key: the name and its entire value are skipped, then the loop
                    // moves to the next name.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0:
                        requestId = (String) this.stringAdapter.fromJson(jsonReader);
                        // Rejecting the null here gives an error that points at this value, which
                        // is different from the missingProperty error raised later for an absent
                        // key.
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
                    // No null check and no mask bit for this case or the next, so a JSON null or
                    // an absent key leaves adNetwork or subNetwork null.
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
                        // Clearing bit 9 (-513 is ~512) records that privacySettings was supplied.
                        // Cases 10 and 11 clear bits 10 and 11 the same way for time and id.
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
                        // A repeated key overwrites the earlier value, and clearing the already
                        // cleared bit changes nothing.
                        mask &= -2049;
                        break;
                    default:
                        break;
                }
            }
            // The required-property checks come only after the object is fully consumed.
            jsonReader.endObject();
            // -3585 is ~(512 | 1024 | 2048), which is the value reached only when all three
            // defaulted keys were read. Example: JSON with time and id but no privacySettings
            // gives -1 & -1025 & -2049 = -3073, so the reflective path runs with bit 9 still set
            // and privacySettings takes its default.
            if (mask == -3585) {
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
                    return new Report.Impression.Rewarded(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, privacySettings, time, id);
                }
            } else {
                // The reflective constructor is fetched on the first call that reaches this branch
                // and reused after that.
                Constructor lookupRewardedConstructor = this.constructor;
                if (lookupRewardedConstructor == null) {
                    // Parameter types are the twelve properties, then an int mask and Moshi's
                    // marker class. This matches the synthetic constructor Kotlin emits to apply
                    // default arguments where mask bits are set.
                    lookupRewardedConstructor = Report.Impression.Rewarded.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, NetworkType.class, AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, PrivacySettings.class, Duration.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructor = lookupRewardedConstructor;
                }
                // The lookup above runs before these checks, so a NoSuchMethodException would
                // surface before a missing-property error.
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
                    // Passes the mask and a null marker. For each set bit the constructor applies
                    // that parameter's default, so the null locals given for absent defaulted
                    // properties are not used.
                    Object object = lookupRewardedConstructor.newInstance(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, privacySettings, time, id, mask, null);
                    return (Report.Impression.Rewarded) object;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the method as it was raised, with no wrapping,
            // whether it comes from reflection or from the JSON checks.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Emits all twelve properties in one fixed order under the keys fromJson reads, using the same
     * per-type adapters.
     */
    @Override // moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Report.Impression.Rewarded rewarded = (Report.Impression.Rewarded) obj;
        // A null argument skips writing entirely and ends in the NullPointerException below.
        if (rewarded != null) {
            jsonWriter.beginObject();
            jsonWriter.name("requestId");
            this.stringAdapter.toJson(jsonWriter, rewarded.requestId);
            jsonWriter.name("waterfallId");
            this.stringAdapter.toJson(jsonWriter, rewarded.waterfallId);
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, rewarded.zoneId);
            jsonWriter.name("configId");
            this.stringAdapter.toJson(jsonWriter, rewarded.configId);
            // The JSON key differs from the property name connectionType; it matches options entry
            // 4.
            jsonWriter.name("connection");
            this.connectionTypeAdapter.toJson(jsonWriter, rewarded.connectionType);
            jsonWriter.name("adNetwork");
            this.adNetworkAdapter.toJson(jsonWriter, rewarded.adNetwork);
            jsonWriter.name("subNetwork");
            this.subNetworkAdapter.toJson(jsonWriter, rewarded.subNetwork);
            jsonWriter.name("requestResponseLatency");
            this.latencyAdapter.toJson(jsonWriter, rewarded.requestResponseLatency);
            jsonWriter.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(jsonWriter, rewarded.deviceTimeInfo);
            jsonWriter.name("privacySettings");
            this.privacySettingsAdapter.toJson(jsonWriter, rewarded.privacySettings);
            jsonWriter.name("time");
            // The time value uses the Duration adapter that also writes requestResponseLatency.
            this.latencyAdapter.toJson(jsonWriter, rewarded.time);
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, rewarded.id);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // Gives a fixed label naming the adapted class, used when the adapter is printed.
        return Strings.capacityString(48, "GeneratedJsonAdapter(Report.Impression.Rewarded)");
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erasure makes this cast a no-op, so the caught throwable is rethrown as is.
        // Returning RuntimeException lets fromJson write throw sneakyThrow(thrown), which marks
        // that path as ending there.
        throw (T) thrown;
    }
}
