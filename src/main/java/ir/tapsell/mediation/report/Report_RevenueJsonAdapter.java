/*
 * Converts Report.Revenue to and from a JSON object with thirteen keys. fromJson reads keys in any
 * order and skips unknown ones. It rejects an explicit null on every field except adNetwork and
 * subNetwork, and after the object ends it rejects any missing required field. privacySettings,
 * time and id may be absent: a bitmask records which of them were read. When any one is absent the
 * object is built through a reflectively found constructor that takes the mask; otherwise the
 * normal constructor is used. toJson writes every key in a fixed order.
 */
package ir.tapsell.mediation.report;


import app.util.Strings;
import app.mediation.NetworkType;

import time.Duration;

import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;


public final class Report_RevenueJsonAdapter extends JsonAdapter {
    /**
     * The index of each name here is its case number in fromJson; the JSON key "connection" holds
     * the connectionType property.
     */
    public final JsonReader.Options options = JsonReader.Options.of("requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "waterfallId", "revenue", "privacySettings", "time", "id");
    /**
     * Shared by every String field that rejects null: requestId, zoneId, configId, waterfallId and
     * id.
     */
    public final JsonAdapter requestIdAdapter;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter adNetworkAdapter;
    /**
     * subNetwork is read through this adapter without a null check, unlike the String fields that
     * share requestIdAdapter.
     */
    public final JsonAdapter subNetworkAdapter;
    /**
     * Also used for the time field, which has the same Duration type.
     */
    public final JsonAdapter requestResponseLatencyAdapter;
    public final JsonAdapter deviceTimeInfoAdapter;
    public final JsonAdapter revenueAdapter;
    public final JsonAdapter privacySettingsAdapter;
    /**
     * Cached by the first fromJson that needs the mask constructor; volatile publishes the
     * reference to other threads, and a race only repeats the same lookup.
     */
    public volatile Constructor constructorRef;

    public Report_RevenueJsonAdapter(Moshi moshi) {
        requestIdAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "requestId");
        connectionTypeAdapter = moshi.adapter(NetworkType.class, Util.NO_ANNOTATIONS, "connectionType");
        adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        subNetworkAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "subNetwork");
        requestResponseLatencyAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "requestResponseLatency");
        deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, Util.NO_ANNOTATIONS, "deviceTimeInfo");
        revenueAdapter = moshi.adapter(AdRevenue.class, Util.NO_ANNOTATIONS, "revenue");
        privacySettingsAdapter = moshi.adapter(PrivacySettings.class, Util.NO_ANNOTATIONS, "privacySettings");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        try {
            jsonReader.beginObject();
            String requestId = null;
            // All bits start set; reading privacySettings, time or id clears bit 10, 11 or 12,
            // their parameter positions, so a bit still set afterwards means that value was
            // absent.
            int mask0 = -1;
            String zoneId = null;
            String configId = null;
            NetworkType connectionType = null;
            AdNetworks.AdNetwork adNetwork = null;
            String subNetwork = null;
            Duration requestResponseLatency = null;
            DeviceTimeInfo deviceTimeInfo = null;
            String waterfallId = null;
            AdRevenue revenue = null;
            PrivacySettings privacySettings = null;
            Duration time = null;
            String id = null;
            // A key that appears twice keeps its last value, since each case simply overwrites its
            // local.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(options)) {
                    // Names not in options give -1; both name and value are skipped, so unknown
                    // keys do not fail the read.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A JSON null in a required field fails at once with unexpectedNull,
                        // naming both the property and its JSON key.
                        requestId = (String) requestIdAdapter.fromJson(jsonReader);
                        if (requestId == null)
                            throw Util.unexpectedNull("requestId", "requestId", jsonReader);
                        break;
                    case 1:
                        zoneId = (String) requestIdAdapter.fromJson(jsonReader);
                        if (zoneId == null)
                            throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                        break;
                    case 2:
                        configId = (String) requestIdAdapter.fromJson(jsonReader);
                        if (configId == null)
                            throw Util.unexpectedNull("configId", "configId", jsonReader);
                        break;
                    case 3: {
                        NetworkType connectionType2 = (NetworkType) this.connectionTypeAdapter.fromJson(jsonReader);
                        if (connectionType2 == null)
                            throw Util.unexpectedNull("connectionType", "connection", jsonReader);
                        connectionType = connectionType2;
                        break;
                    }
                    // adNetwork and subNetwork have no null check, so an explicit null or an
                    // absent key leaves them null.
                    case 4: {
                        adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(jsonReader);
                        break;
                    }
                    case 5: {
                        subNetwork = (String) this.subNetworkAdapter.fromJson(jsonReader);
                        break;
                    }
                    case 6: {
                        requestResponseLatency = (Duration) this.requestResponseLatencyAdapter.fromJson(jsonReader);
                        if (requestResponseLatency == null) {
                            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", jsonReader);
                        }
                        break;
                    }
                    case 7: {
                        deviceTimeInfo = (DeviceTimeInfo) this.deviceTimeInfoAdapter.fromJson(jsonReader);
                        if (deviceTimeInfo == null)
                            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                        break;
                    }
                    case 8: {
                        waterfallId = (String) requestIdAdapter.fromJson(jsonReader);
                        if (waterfallId == null) {
                            throw Util.unexpectedNull("waterfallId", "waterfallId", jsonReader);
                        }
                        break;
                    }
                    case 9: {
                        revenue = (AdRevenue) this.revenueAdapter.fromJson(jsonReader);
                        if (revenue == null) {
                            throw Util.unexpectedNull("revenue", "revenue", jsonReader);
                        }
                        break;
                    }
                    case 10:
                        privacySettings = (PrivacySettings) this.privacySettingsAdapter.fromJson(jsonReader);
                        if (privacySettings == null) {
                            throw Util.unexpectedNull("privacySettings", "privacySettings", jsonReader);
                        }
                        // 0x400 is bit 10, matching privacySettings as the eleventh constructor
                        // parameter.
                        mask0 &= ~0x400;
                        break;
                    case 11:
                        // time reuses the latency adapter; its bit 0x800 is cleared below.
                        time = (Duration) this.requestResponseLatencyAdapter.fromJson(jsonReader);
                        if (time == null) {
                            throw Util.unexpectedNull("time", "time", jsonReader);
                        }
                        mask0 &= ~0x800;
                        break;
                    case 12:
                        id = (String) this.requestIdAdapter.fromJson(jsonReader);
                        if (id == null)
                            throw Util.unexpectedNull("id", "id", jsonReader);
                        mask0 &= ~0x1000;
                        break;
                }
            }
            jsonReader.endObject();
            // All properties with defaults were present: use the primary constructor
            if (mask0 == -7169) {
                // Required fields are checked only after endObject, so the error names the first
                // missing one in constructor order, not in the order keys appeared.
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", jsonReader);
                }
                if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                }
                if (configId == null) {
                    throw Util.missingProperty("configId", "configId", jsonReader);
                }
                if (connectionType == null) {
                    throw Util.missingProperty("connectionType", "connection", jsonReader);
                }
                if (requestResponseLatency == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", jsonReader);
                }
                if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                }
                if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", jsonReader);
                }
                if (revenue == null) {
                    throw Util.missingProperty("revenue", "revenue", jsonReader);
                }
                // requireNonNull cannot fail here because mask0 showed that all three were read.
                return new Report.Revenue(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, waterfallId, revenue, Objects.requireNonNull(privacySettings), Objects.requireNonNull(time), Objects.requireNonNull(id));
            } else {
                // Read once into a local so the volatile field is not read again.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The extra int and marker parameters match the Kotlin default-argument
                    // constructor; a NoSuchMethodException from this lookup is rethrown unchanged.
                    constructor = Report.Revenue.class.getDeclaredConstructor(String.class, String.class, String.class, NetworkType.class, AdNetworks.AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, String.class, AdRevenue.class, PrivacySettings.class, Duration.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    constructor.getClass();
                }
                // The required checks are repeated because this branch did not pass through the
                // first set.
                if (requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", jsonReader);
                }
                if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", jsonReader);
                }
                if (configId == null) {
                    throw Util.missingProperty("configId", "configId", jsonReader);
                }
                if (connectionType == null) {
                    throw Util.missingProperty("connectionType", "connection", jsonReader);
                }
                if (requestResponseLatency == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", jsonReader);
                }
                if (deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                }
                if (waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", jsonReader);
                }
                if (revenue == null) {
                    throw Util.missingProperty("revenue", "revenue", jsonReader);
                }
                // Bits still set for privacySettings, time or id mark the values Report.Revenue
                // must supply itself; the trailing null fills the marker parameter.
                Object value = constructor.newInstance(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, waterfallId, revenue, privacySettings, time, id, Integer.valueOf(mask0), null);
                value.getClass();
                return (Report.Revenue) value;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Report.Revenue value_ = (Report.Revenue) obj;
        jsonWriter.getClass();
        // A null value is refused outright; a nullable property of this type needs the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys follow the options order, with connectionType under "connection". Each name is
        // always written; what follows it for a null adNetwork or subNetwork is left to those
        // adapters.
        jsonWriter.beginObject();
        jsonWriter.name("requestId");
        requestIdAdapter.toJson(jsonWriter, value_.requestId);
        jsonWriter.name("zoneId");
        requestIdAdapter.toJson(jsonWriter, value_.zoneId);
        jsonWriter.name("configId");
        requestIdAdapter.toJson(jsonWriter, value_.configId);
        jsonWriter.name("connection");
        connectionTypeAdapter.toJson(jsonWriter, value_.connectionType);
        jsonWriter.name("adNetwork");
        adNetworkAdapter.toJson(jsonWriter, value_.adNetwork);
        jsonWriter.name("subNetwork");
        subNetworkAdapter.toJson(jsonWriter, value_.subNetwork);
        jsonWriter.name("requestResponseLatency");
        requestResponseLatencyAdapter.toJson(jsonWriter, value_.requestResponseLatency);
        jsonWriter.name("deviceTimeInfo");
        deviceTimeInfoAdapter.toJson(jsonWriter, value_.deviceTimeInfo);
        jsonWriter.name("waterfallId");
        requestIdAdapter.toJson(jsonWriter, value_.waterfallId);
        jsonWriter.name("revenue");
        revenueAdapter.toJson(jsonWriter, value_.revenue);
        jsonWriter.name("privacySettings");
        privacySettingsAdapter.toJson(jsonWriter, value_.privacySettings);
        jsonWriter.name("time");
        requestResponseLatencyAdapter.toJson(jsonWriter, value_.time);
        jsonWriter.name("id");
        requestIdAdapter.toJson(jsonWriter, value_.id);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 36 is the length of the returned text.
        return Strings.capacityString(36, "GeneratedJsonAdapter(Report.Revenue)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
