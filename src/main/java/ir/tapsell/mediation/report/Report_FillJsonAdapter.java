/*
 * Converts a Report.Fill to and from a JSON object of fourteen named properties. fromJson reads
 * each name, matches it against the options and decodes the value with the Moshi adapter kept for
 * that type. adNetwork and subNetwork may be null or absent; privacySettings, time and id may be
 * absent but not null; every other property must be present and non-null. When privacySettings,
 * time and id all appear, the regular constructor is called directly. Otherwise a constructor
 * taking an extra int mask and Moshi's marker is found by reflection, cached, and left to supply
 * the missing values. toJson writes all fourteen properties in a fixed order.
 */
package ir.tapsell.mediation.report;


import app.mediation.FillResult;
import app.util.Strings;
import app.mediation.NetworkType;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class Report_FillJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Looked up lazily the first time a Fill lacking one of the defaulted properties is read. It
     * is volatile so other threads see the cached lookup, and two threads racing on the first call
     * both find the same constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter deviceTimeInfoAdapter;
    public final JsonAdapter fillResponseAdapter;
    /**
     * Decodes and encodes both requestResponseLatency and time, since they share the Duration
     * type.
     */
    public final JsonAdapter latencyAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter privacySettingsAdapter;
    public final JsonAdapter resultAdapter;
    /**
     * Shared by requestId, zoneId, configId, waterfallId and id; subNetwork has its own String
     * adapter.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter subNetworkAdapter;

    public Report_FillJsonAdapter(Moshi moshi) {
        super();
        // The array order sets the indices selectName returns: requestId is 0 and id is 13. The
        // case labels in fromJson and the mask bit positions (privacySettings at index 11 uses bit
        // 0x800) both depend on this order.
        this.options = JsonReader.Options.of(new String[]{"requestId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "waterfallId", "response", "result", "deviceTimeInfo", "privacySettings", "time", "id"});
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, Util.NO_ANNOTATIONS, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class,
                                              Util.NO_ANNOTATIONS, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "subNetwork");
        this.latencyAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "requestResponseLatency");
        // Built for the parameterized type List<AdNetworkFillResponse> so each element is decoded
        // as that type. The JSON key is "response" although the property is fillResponse.
        this.fillResponseAdapter = moshi.adapter(Types.newParameterizedType(List.class, AdNetworkFillResponse.class), Util.NO_ANNOTATIONS, "fillResponse");
        this.resultAdapter = moshi.adapter(FillResult.class, Util.NO_ANNOTATIONS, "result");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, Util.NO_ANNOTATIONS, "deviceTimeInfo");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, Util.NO_ANNOTATIONS, "privacySettings");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        // Every throwable, including Moshi's data exceptions and reflection exceptions, is caught
        // below and passed to rethrow unchanged.
        try {
            reader.beginObject();
            // Each bit cleared here marks a property with a default value that was present in the JSON
            int mask = -1;
            String requestId = null;
            String zoneId = null;
            String configId = null;
            NetworkType connectionType = null;
            AdNetworks.AdNetwork adNetwork = null;
            String subNetwork = null;
            Duration requestResponseLatency = null;
            String waterfallId = null;
            List fillResponse = null;
            FillResult result = null;
            DeviceTimeInfo deviceTimeInfo = null;
            PrivacySettings privacySettings = null;
            Duration time = null;
            String id = null;
            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    // Unknown names are skipped along with their value, so extra keys in the JSON
                    // are tolerated.
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    }
                    case 0: {
                        requestId = (String) this.stringAdapter.fromJson(reader);
                        if(requestId == null) {
                            // A present key holding JSON null fails at once, naming both the
                            // property and its JSON key; an absent key is checked only after
                            // endObject.
                            throw Util.unexpectedNull("requestId", "requestId", reader);
                        }

                        continue;
                    }
                    case 1: {
                        zoneId = (String) this.stringAdapter.fromJson(reader);
                        if(zoneId == null) {
                            throw Util.unexpectedNull("zoneId", "zoneId", reader);
                        }

                        continue;
                    }
                    case 2: {
                        configId = (String) this.stringAdapter.fromJson(reader);
                        if(configId == null) {
                            throw Util.unexpectedNull("configId", "configId", reader);
                        }

                        continue;
                    }
                    case 3: {
                        connectionType = (NetworkType) this.connectionTypeAdapter.fromJson(reader);
                        if(connectionType == null) {
                            // The JSON key "connection" differs from the property name
                            // connectionType, which is why the error gets two names.
                            throw Util.unexpectedNull("connectionType", "connection", reader);
                        }

                        continue;
                    }
                    case 4: {
                        // No null check: adNetwork, like subNetwork below, stays null when absent
                        // or null in the JSON and is passed on as null.
                        adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(reader);
                        continue;
                    }
                    case 5: {
                        subNetwork = (String) this.subNetworkAdapter.fromJson(reader);
                        continue;
                    }
                    case 6: {
                        requestResponseLatency = (Duration) this.latencyAdapter.fromJson(reader);
                        if(requestResponseLatency == null) {
                            throw Util.unexpectedNull("requestResponseLatency",
                                                      "requestResponseLatency", reader);
                        }

                        continue;
                    }
                    case 7: {
                        waterfallId = (String) this.stringAdapter.fromJson(reader);
                        if(waterfallId == null) {
                            throw Util.unexpectedNull("waterfallId", "waterfallId", reader);
                        }

                        continue;
                    }
                    case 8: {
                        fillResponse = (List) this.fillResponseAdapter.fromJson(reader);
                        if(fillResponse == null) {
                            throw Util.unexpectedNull("fillResponse", "response", reader);
                        }

                        continue;
                    }
                    case 9: {
                        result = (FillResult) this.resultAdapter.fromJson(reader);
                        if(result == null) {
                            throw Util.unexpectedNull("result", "result", reader);
                        }

                        continue;
                    }
                    case 10: {
                        deviceTimeInfo = (DeviceTimeInfo) this.deviceTimeInfoAdapter.fromJson(reader);
                        if(deviceTimeInfo == null) {
                            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader);
                        }

                        continue;
                    }
                    case 11: {
                        privacySettings = (PrivacySettings) this.privacySettingsAdapter.fromJson(reader);
                        if(privacySettings == null) {
                            throw Util.unexpectedNull("privacySettings",
                                                      "privacySettings", reader);
                        }

                        // Bit 11 matches option index 11 and constructor parameter 11. Clearing it
                        // only after the null check means a present privacySettings never reaches
                        // the constructor as null.
                        mask &= ~0x800;
                        continue;
                    }
                    case 12: {
                        time = (Duration) this.latencyAdapter.fromJson(reader);
                        if(time == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }

                        // time uses bit 12 (0x1000) and id below uses bit 13 (0x2000), again
                        // matching their option and parameter positions.
                        mask &= ~0x1000;
                        continue;
                    }
                    case 13: {
                        id = (String) this.stringAdapter.fromJson(reader);
                        if(id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }

                        mask &= ~0x2000;
                        continue;
                    }
                    // selectName returns only -1 or an index from 0 to 13, and each of those has
                    // its own case above.
                    default: {
                        continue;
                    }
                }
            }

            reader.endObject();
            // All properties with defaults were present, so the primary constructor can be used
            if(mask == -14337) {
                // Required properties are checked only after the whole object is read. The error
                // names the first missing one in this order, not in JSON order.
                if(requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", reader);
                }

                if(zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", reader);
                }

                if(configId == null) {
                    throw Util.missingProperty("configId", "configId", reader);
                }

                if(connectionType == null) {
                    throw Util.missingProperty("connectionType",
                                               "connection", reader);
                }

                if(requestResponseLatency == null) {
                    throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
                }

                if(waterfallId == null) {
                    throw Util.missingProperty("waterfallId", "waterfallId", reader);
                }

                if(fillResponse == null) {
                    throw Util.missingProperty("fillResponse", "response", reader);
                }

                if(result == null) {
                    throw Util.missingProperty("result", "result", reader);
                }

                if(deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
                }

                // The requireNonNull calls cannot fail here, because the mask proves those three
                // were assigned, and each assignment passed its null check.
                return new Report.Fill(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, waterfallId, fillResponse, result, deviceTimeInfo, Objects.requireNonNull(privacySettings), Objects.requireNonNull(time), Objects.requireNonNull(id));
            }

            // Reached when privacySettings, time or id was absent; an earlier call's cached
            // constructor is reused.
            Constructor constructor = this.constructorRef;
            if(constructor == null) {
                // Fourteen property types in parameter order, then int for the mask and Moshi's
                // marker type. getDeclaredConstructor throws if Report.Fill has no constructor
                // with exactly these types.
                Class[] parameterTypes = new Class[16];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = NetworkType.class;
                parameterTypes[4] = AdNetworks.AdNetwork.class;
                parameterTypes[5] = String.class;
                parameterTypes[6] = Duration.class;
                parameterTypes[7] = String.class;
                parameterTypes[8] = List.class;
                parameterTypes[9] = FillResult.class;
                parameterTypes[10] = DeviceTimeInfo.class;
                parameterTypes[11] = PrivacySettings.class;
                parameterTypes[12] = Duration.class;
                parameterTypes[13] = String.class;
                parameterTypes[14] = Integer.TYPE;
                parameterTypes[15] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = Report.Fill.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
            }

            // The same required-property checks as the direct path, run after the lookup, so a
            // missing required property still fails with missingProperty.
            if(requestId == null) {
                throw Util.missingProperty("requestId", "requestId", reader);
            }

            if(zoneId == null) {
                throw Util.missingProperty("zoneId", "zoneId", reader);
            }

            if(configId == null) {
                throw Util.missingProperty("configId", "configId", reader);
            }

            if(connectionType == null) {
                throw Util.missingProperty("connectionType",
                                           "connection", reader);
            }

            if(requestResponseLatency == null) {
                throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
            }

            if(waterfallId == null) {
                throw Util.missingProperty("waterfallId", "waterfallId", reader);
            }

            if(fillResponse == null) {
                throw Util.missingProperty("fillResponse", "response", reader);
            }

            if(result == null) {
                throw Util.missingProperty("result", "result", reader);
            }

            if(deviceTimeInfo == null) {
                throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
            }

            // Absent defaulted properties are passed as null, and set bits in the mask mark them
            // as absent. If only time is missing, the mask is -1 & ~0x800 & ~0x2000 = -10241,
            // which leaves bit 12 set. The trailing null fills the marker parameter.
            Object instance = constructor.newInstance(requestId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, waterfallId, fillResponse, result, deviceTimeInfo, privacySettings, time, id, Integer.valueOf(mask), null);
            return (Report.Fill) instance;
        } catch (Throwable thrown) {
            // An exception thrown inside the constructor arrives here wrapped as
            // InvocationTargetException and leaves in that form.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object object) throws IOException {
        // Keys follow the option names, so fillResponse is written as "response" and
        // connectionType as "connection", and a round trip reads them back under the same indices.
        Report.Fill fill = (Report.Fill)object;
        if(fill != null) {
            writer.beginObject();
            writer.name("requestId");
            this.stringAdapter.toJson(writer, fill.requestId);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, fill.zoneId);
            writer.name("configId");
            this.stringAdapter.toJson(writer, fill.configId);
            writer.name("connection");
            this.connectionTypeAdapter.toJson(writer, fill.connectionType);
            writer.name("adNetwork");
            this.adNetworkAdapter.toJson(writer, fill.adNetwork);
            writer.name("subNetwork");
            this.subNetworkAdapter.toJson(writer, fill.subNetwork);
            writer.name("requestResponseLatency");
            this.latencyAdapter.toJson(writer, fill.requestResponseLatency);
            writer.name("waterfallId");
            this.stringAdapter.toJson(writer, fill.waterfallId);
            writer.name("response");
            this.fillResponseAdapter.toJson(writer, fill.fillResponse);
            writer.name("result");
            this.resultAdapter.toJson(writer, fill.result);
            writer.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(writer, fill.deviceTimeInfo);
            writer.name("privacySettings");
            this.privacySettingsAdapter.toJson(writer, fill.privacySettings);
            writer.name("time");
            this.latencyAdapter.toJson(writer, fill.time);
            writer.name("id");
            this.stringAdapter.toJson(writer, fill.id);
            writer.endObject();
            return;
        }

        // A null report is refused rather than written as JSON null; the message points to
        // wrapping the adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 33 is the length of the literal that follows.
        return Strings.capacityString(33, "GeneratedJsonAdapter(Report.Fill)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
