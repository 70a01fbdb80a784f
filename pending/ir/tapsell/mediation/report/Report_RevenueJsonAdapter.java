package ir.tapsell.mediation.report;

import ac.v_2;

import app.mediation.MediatorUtils;
import app.mediation.NetworkType;

import app.time.Duration;

import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import o9.b0_2;
import o9.j0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

/**
 * Adapter for Report.Revenue that reads and writes thirteen keys. privacySettings, time and id may
 * be left out of the JSON, and the constructor's own defaults then fill them. Every other checked
 * field must appear with a non-null value.
 */
public final class Report_RevenueJsonAdapter extends q_2 {
    /**
     * The order of these names fixes the case numbers in b: index 0 is requestId and index 12 is
     * id. Reordering them without renumbering the switch puts values into the wrong fields.
     */
    public final a_2 options = a_2.m("requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "waterfallId", "revenue", "privacySettings", "time", "id");
    public final q_2 requestIdAdapter;
    public final q_2 connectionTypeAdapter;
    public final q_2 adNetworkAdapter;
    public final q_2 subNetworkAdapter;
    public final q_2 requestResponseLatencyAdapter;
    public final q_2 deviceTimeInfoAdapter;
    public final q_2 revenueAdapter;
    public final q_2 privacySettingsAdapter;
    public volatile Constructor constructorRef;

    public Report_RevenueJsonAdapter(j0_2 moshi) {
        // All String fields except subNetwork share this one adapter: requestId, zoneId, configId,
        // waterfallId and id.
        requestIdAdapter = moshi.b(String.class, v_2.a, "requestId");
        connectionTypeAdapter = moshi.b(NetworkType.class, v_2.a, "connectionType");
        adNetworkAdapter = moshi.b(AdNetworks.AdNetwork.class, v_2.a, "adNetwork");
        subNetworkAdapter = moshi.b(String.class, v_2.a, "subNetwork");
        // The same Duration adapter also reads and writes time.
        requestResponseLatencyAdapter = moshi.b(Duration.class, v_2.a, "requestResponseLatency");
        deviceTimeInfoAdapter = moshi.b(DeviceTimeInfo.class, v_2.a, "deviceTimeInfo");
        revenueAdapter = moshi.b(AdRevenue.class, v_2.a, "revenue");
        privacySettingsAdapter = moshi.b(PrivacySettings.class, v_2.a, "privacySettings");
    }

    @Override
    public final Object b(o9.v_2 jsonReader) {
        try {
            jsonReader.d();
            String requestId = null;
            // Bits 0x400, 0x800 and 0x1000 track privacySettings, time and id. Each bit is cleared
            // once its key is read, so a bit still set means that key never appeared.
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
            while (jsonReader.Q()) {
                switch (jsonReader.k0(options)) {
                    // A key that matches no name in options lands here and sets no field, so extra
                    // keys don't fail the read.
                    case -1:
                        jsonReader.m0();
                        jsonReader.n0();
                        break;
                    case 0:
                        requestId = (String) requestIdAdapter.b(jsonReader);
                        if (requestId == null)
                            throw e.l("requestId", "requestId", jsonReader);
                        break;
                    case 1:
                        zoneId = (String) requestIdAdapter.b(jsonReader);
                        if (zoneId == null)
                            throw e.l("zoneId", "zoneId", jsonReader);
                        break;
                    case 2:
                        configId = (String) requestIdAdapter.b(jsonReader);
                        if (configId == null)
                            throw e.l("configId", "configId", jsonReader);
                        break;
                    case 3: {
                        NetworkType connectionType2 = (NetworkType) this.connectionTypeAdapter.b(jsonReader);
                        // The property is connectionType but the JSON key is "connection", and the
                        // error carries both names.
                        if (connectionType2 == null)
                            throw e.l("connectionType", "connection", jsonReader);
                        connectionType = connectionType2;
                        break;
                    }
                    case 4: {
                        // adNetwork and subNetwork accept null and may be missing. Neither is ever
                        // checked.
                        adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.b(jsonReader);
                        break;
                    }
                    case 5: {
                        subNetwork = (String) this.subNetworkAdapter.b(jsonReader);
                        break;
                    }
                    case 6: {
                        requestResponseLatency = (Duration) this.requestResponseLatencyAdapter.b(jsonReader);
                        if (requestResponseLatency == null) {
                            throw e.l("requestResponseLatency", "requestResponseLatency", jsonReader);
                        }
                        break;
                    }
                    case 7: {
                        deviceTimeInfo = (DeviceTimeInfo) this.deviceTimeInfoAdapter.b(jsonReader);
                        if (deviceTimeInfo == null)
                            throw e.l("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                        break;
                    }
                    case 8: {
                        waterfallId = (String) requestIdAdapter.b(jsonReader);
                        if (waterfallId == null) {
                            throw e.l("waterfallId", "waterfallId", jsonReader);
                        }
                        break;
                    }
                    case 9: {
                        revenue = (AdRevenue) this.revenueAdapter.b(jsonReader);
                        if (revenue == null) {
                            throw e.l("revenue", "revenue", jsonReader);
                        }
                        break;
                    }
                    case 10:
                        privacySettings = (PrivacySettings) this.privacySettingsAdapter.b(jsonReader);
                        if (privacySettings == null) {
                            throw e.l("privacySettings", "privacySettings", jsonReader);
                        }
                        mask0 &= ~0x400;
                        break;
                    case 11:
                        time = (Duration) this.requestResponseLatencyAdapter.b(jsonReader);
                        if (time == null) {
                            throw e.l("time", "time", jsonReader);
                        }
                        mask0 &= ~0x800;
                        break;
                    case 12:
                        id = (String) this.requestIdAdapter.b(jsonReader);
                        if (id == null)
                            throw e.l("id", "id", jsonReader);
                        mask0 &= ~0x1000;
                        break;
                }
            }
            jsonReader.B();
            // All properties with defaults were present: use the primary constructor
            if (mask0 == -7169) {
                // -7169 is -1 with 0x400, 0x800 and 0x1000 cleared (-1 - 7168). This means
                // privacySettings, time and id were all read, so no defaults are needed. Required
                // fields are checked only here, after the whole object is consumed, and only the
                // first missing one in this order is reported.
                if (requestId == null) {
                    throw e.f("requestId", "requestId", jsonReader);
                }
                if (zoneId == null) {
                    throw e.f("zoneId", "zoneId", jsonReader);
                }
                if (configId == null) {
                    throw e.f("configId", "configId", jsonReader);
                }
                if (connectionType == null) {
                    throw e.f("connectionType", "connection", jsonReader);
                }
                if (requestResponseLatency == null) {
                    throw e.f("requestResponseLatency", "requestResponseLatency", jsonReader);
                }
                if (deviceTimeInfo == null) {
                    throw e.f("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                }
                if (waterfallId == null) {
                    throw e.f("waterfallId", "waterfallId", jsonReader);
                }
                if (revenue == null) {
                    throw e.f("revenue", "revenue", jsonReader);
                }
                // These requireNonNull calls cannot fail: the mask proves each of the three keys
                // was read, and a null value for any of them already threw in the loop.
                return new Report.Revenue(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, waterfallId, revenue, Objects.requireNonNull(privacySettings), Objects.requireNonNull(time), Objects.requireNonNull(id));
            } else {
                // The defaults constructor is looked up once and cached in a volatile field.
                // Threads racing here all find the same constructor, so a repeated lookup costs
                // only time.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    // The signature is the thirteen fields, then an int mask, then a trailing
                    // marker parameter. Any change to Report.Revenue's fields must be mirrored
                    // here, or the lookup throws NoSuchMethodException.
                    constructor = Report.Revenue.class.getDeclaredConstructor(String.class, String.class, String.class, NetworkType.class, AdNetworks.AdNetwork.class, String.class, Duration.class, DeviceTimeInfo.class, String.class, AdRevenue.class, PrivacySettings.class, Duration.class, String.class, Integer.TYPE, e.c);
                    this.constructorRef = constructor;
                    constructor.getClass();
                }
                if (requestId == null) {
                    throw e.f("requestId", "requestId", jsonReader);
                }
                if (zoneId == null) {
                    throw e.f("zoneId", "zoneId", jsonReader);
                }
                if (configId == null) {
                    throw e.f("configId", "configId", jsonReader);
                }
                if (connectionType == null) {
                    throw e.f("connectionType", "connection", jsonReader);
                }
                if (requestResponseLatency == null) {
                    throw e.f("requestResponseLatency", "requestResponseLatency", jsonReader);
                }
                if (deviceTimeInfo == null) {
                    throw e.f("deviceTimeInfo", "deviceTimeInfo", jsonReader);
                }
                if (waterfallId == null) {
                    throw e.f("waterfallId", "waterfallId", jsonReader);
                }
                if (revenue == null) {
                    throw e.f("revenue", "revenue", jsonReader);
                }
                // Passing mask0 tells the constructor which of the last three fields to default.
                // Fields that were never read are passed as null.
                Object value = constructor.newInstance(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, waterfallId, revenue, privacySettings, time, id, Integer.valueOf(mask0), null);
                value.getClass();
                return (Report.Revenue) value;
            }
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, is rethrown unchanged and unwrapped. A
            // failure inside the constructor therefore leaves as InvocationTargetException.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void f(b0_2 jsonWriter, Object obj) throws IOException {
        Report.Revenue value_ = (Report.Revenue) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.d();
        // Every key is written, nullable ones included, in options order. connectionType goes out
        // as "connection" so that b reads it back.
        jsonWriter.S("requestId");
        requestIdAdapter.f(jsonWriter, value_.requestId);
        jsonWriter.S("zoneId");
        requestIdAdapter.f(jsonWriter, value_.zoneId);
        jsonWriter.S("configId");
        requestIdAdapter.f(jsonWriter, value_.configId);
        jsonWriter.S("connection");
        connectionTypeAdapter.f(jsonWriter, value_.connectionType);
        jsonWriter.S("adNetwork");
        adNetworkAdapter.f(jsonWriter, value_.adNetwork);
        jsonWriter.S("subNetwork");
        subNetworkAdapter.f(jsonWriter, value_.subNetwork);
        jsonWriter.S("requestResponseLatency");
        requestResponseLatencyAdapter.f(jsonWriter, value_.requestResponseLatency);
        jsonWriter.S("deviceTimeInfo");
        deviceTimeInfoAdapter.f(jsonWriter, value_.deviceTimeInfo);
        jsonWriter.S("waterfallId");
        requestIdAdapter.f(jsonWriter, value_.waterfallId);
        jsonWriter.S("revenue");
        revenueAdapter.f(jsonWriter, value_.revenue);
        jsonWriter.S("privacySettings");
        privacySettingsAdapter.f(jsonWriter, value_.privacySettings);
        jsonWriter.S("time");
        requestResponseLatencyAdapter.f(jsonWriter, value_.time);
        jsonWriter.S("id");
        requestIdAdapter.f(jsonWriter, value_.id);
        jsonWriter.O();
    }

    @Override
    public final String toString() {
        return MediatorUtils.lookupString(36, "GeneratedJsonAdapter(Report.Revenue)");
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
