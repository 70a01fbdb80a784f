/*
 * Converts a Report.Impression.Clicked to and from a JSON object of twelve named properties.
 * fromJson reads each name, matches it against the options and decodes the value with the Moshi
 * adapter kept for that type. adNetwork and subNetwork may be null or absent; privacySettings,
 * time and id may be absent but not null; all others are required and non-null. With those three
 * present, the regular constructor is called. Otherwise a constructor taking an extra int mask and
 * Moshi's marker is found by reflection, cached, and called with an argument array. toJson writes
 * all twelve properties in a fixed order.
 */
package ir.tapsell.mediation.report;


import app.util.Strings;
import app.mediation.NetworkType;

import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class Report_Impression_ClickedJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * Looked up lazily on the first read that lacks a defaulted property. It is volatile so the
     * cached lookup is visible across threads, and racing first calls each find the same
     * constructor.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter connectionTypeAdapter;
    public final JsonAdapter deviceTimeInfoAdapter;
    /**
     * Serves both requestResponseLatency and time, which share the Duration type.
     */
    public final JsonAdapter latencyAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter privacySettingsAdapter;
    /**
     * Shared by requestId, waterfallId, zoneId, configId and id; subNetwork keeps a separate
     * String adapter.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter subNetworkAdapter;

    public Report_Impression_ClickedJsonAdapter(Moshi moshi) {
        super();
        // Unlike the Fill adapter, waterfallId sits at index 1 here. The indices 0 to 11 drive
        // both the case labels and the mask bits, so privacySettings at index 9 uses bit 0x200.
        this.options = JsonReader.Options.of(new String[]{"requestId", "waterfallId", "zoneId", "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time", "id"});
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "requestId");
        this.connectionTypeAdapter = moshi.adapter(NetworkType.class, Util.NO_ANNOTATIONS, "connectionType");
        this.adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "adNetwork");
        this.subNetworkAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "subNetwork");
        this.latencyAdapter = moshi.adapter(Duration.class,
                                            Util.NO_ANNOTATIONS, "requestResponseLatency");
        this.deviceTimeInfoAdapter = moshi.adapter(DeviceTimeInfo.class, Util.NO_ANNOTATIONS, "deviceTimeInfo");
        this.privacySettingsAdapter = moshi.adapter(PrivacySettings.class, Util.NO_ANNOTATIONS, "privacySettings");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // Each bit cleared here marks a property with a default value that was present in the JSON
            int mask = -1;
            AdNetworks.AdNetwork adNetwork = null;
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
            while(reader.hasNext()) {
                switch(reader.selectName(this.options)) {
                    // Names outside the options come back as -1, and the name and its value are
                    // skipped so extra keys are tolerated.
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    }
                    case 0: {
                        requestId = (String) this.stringAdapter.fromJson(reader);
                        if(requestId == null) {
                            // A JSON null for a present key fails immediately, while a missing key
                            // is reported only after the object closes.
                            throw Util.unexpectedNull("requestId", "requestId", reader);
                        }

                        continue;
                    }
                    case 1: {
                        waterfallId = (String) this.stringAdapter.fromJson(reader);
                        if(waterfallId == null) {
                            throw Util.unexpectedNull("waterfallId", "waterfallId", reader);
                        }

                        continue;
                    }
                    case 2: {
                        zoneId = (String) this.stringAdapter.fromJson(reader);
                        if(zoneId == null) {
                            throw Util.unexpectedNull("zoneId", "zoneId", reader);
                        }

                        continue;
                    }
                    case 3: {
                        configId = (String) this.stringAdapter.fromJson(reader);
                        if(configId == null) {
                            throw Util.unexpectedNull("configId", "configId", reader);
                        }

                        continue;
                    }
                    case 4: {
                        connectionType = (NetworkType) this.connectionTypeAdapter.fromJson(reader);
                        if(connectionType == null) {
                            // The JSON key "connection" maps to the property connectionType, so
                            // both names go into the error.
                            throw Util.unexpectedNull("connectionType",
                                                      "connection", reader);
                        }

                        continue;
                    }
                    case 5: {
                        // Left unchecked: adNetwork and subNetwork accept JSON null and stay null
                        // when absent.
                        adNetwork = (AdNetworks.AdNetwork) this.adNetworkAdapter.fromJson(reader);
                        continue;
                    }
                    case 6: {
                        subNetwork = (String) this.subNetworkAdapter.fromJson(reader);
                        continue;
                    }
                    case 7: {
                        requestResponseLatency = (Duration) this.latencyAdapter.fromJson(reader);
                        if(requestResponseLatency == null) {
                            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader);
                        }

                        continue;
                    }
                    case 8: {
                        deviceTimeInfo = (DeviceTimeInfo) this.deviceTimeInfoAdapter.fromJson(reader);
                        if(deviceTimeInfo == null) {
                            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader);
                        }

                        continue;
                    }
                    case 9: {
                        privacySettings = (PrivacySettings) this.privacySettingsAdapter.fromJson(reader);
                        if(privacySettings == null) {
                            throw Util.unexpectedNull("privacySettings", "privacySettings", reader);
                        }

                        // Bit 9 matches option index 9 and constructor parameter 9. It is cleared
                        // only after the null check, so a present privacySettings is never null.
                        mask &= ~0x200;
                        continue;
                    }
                    case 10: {
                        time = (Duration) this.latencyAdapter.fromJson(reader);
                        if(time == null) {
                            throw Util.unexpectedNull("time", "time", reader);
                        }

                        // time clears bit 10 (0x400), and id below clears bit 11 (0x800).
                        mask &= ~0x400;
                        continue;
                    }
                    case 11: {
                        id = (String) this.stringAdapter.fromJson(reader);
                        if(id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }

                        mask &= ~0x800;
                        continue;
                    }
                    // selectName yields only -1 or 0 to 11, all handled above; this branch just
                    // ends the switch, and the loop moves on.
                    default: {
                    }
                }
            }

            reader.endObject();
            // All properties with defaults were present, so the primary constructor can be used
            if(mask == -3585) {
                // Required properties are verified after the whole object is read, so the first
                // missing one in this order is reported.
                if(requestId == null) {
                    throw Util.missingProperty("requestId", "requestId", reader);
                }

                if(waterfallId == null) {
                    throw Util.missingProperty("waterfallId",
                                               "waterfallId", reader);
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

                if(deviceTimeInfo == null) {
                    throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
                }

                // The requireNonNull calls cannot fail here, because the mask shows all three were
                // assigned after passing their null checks.
                return new Report.Impression.Clicked(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, Objects.requireNonNull(privacySettings), Objects.requireNonNull(time), Objects.requireNonNull(id));
            }

            // Reached when at least one of privacySettings, time or id was absent; a constructor
            // cached by an earlier call is reused.
            Constructor constructor = this.constructorRef;
            if(constructor == null) {
                // Twelve property types in parameter order, then int for the mask and Moshi's
                // marker type. getDeclaredConstructor throws if no constructor has exactly these
                // types.
                Class[] parameterTypes = new Class[14];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = String.class;
                parameterTypes[4] = NetworkType.class;
                parameterTypes[5] = AdNetworks.AdNetwork.class;
                parameterTypes[6] = String.class;
                parameterTypes[7] = Duration.class;
                parameterTypes[8] = DeviceTimeInfo.class;
                parameterTypes[9] = PrivacySettings.class;
                parameterTypes[10] = Duration.class;
                parameterTypes[11] = String.class;
                parameterTypes[12] = Integer.TYPE;
                parameterTypes[13] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = Report.Impression.Clicked.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
            }

            // The same required checks as the direct path, repeated because this branch skips
            // them.
            if(requestId == null) {
                throw Util.missingProperty("requestId", "requestId", reader);
            }

            if(waterfallId == null) {
                throw Util.missingProperty("waterfallId", "waterfallId", reader);
            }

            if(zoneId == null) {
                throw Util.missingProperty("zoneId", "zoneId", reader);
            }

            if(configId == null) {
                throw Util.missingProperty("configId", "configId", reader);
            }

            if(connectionType == null) {
                throw Util.missingProperty("connectionType", "connection", reader);
            }

            if(requestResponseLatency == null) {
                throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader);
            }

            if(deviceTimeInfo == null) {
                throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader);
            }

            // Slot 13 is never assigned, so the marker parameter receives null.
            Object[] arguments = new Object[14];
            arguments[0] = requestId;
            arguments[1] = waterfallId;
            arguments[2] = zoneId;
            arguments[3] = configId;
            arguments[4] = connectionType;
            arguments[5] = adNetwork;
            arguments[6] = subNetwork;
            arguments[7] = requestResponseLatency;
            arguments[8] = deviceTimeInfo;
            arguments[9] = privacySettings;
            arguments[10] = time;
            arguments[11] = id;
            // Set bits mark the absent defaulted properties, whose null slots the constructor
            // replaces. If only id is missing, the mask is -1 & ~0x200 & ~0x400 = -1537, which
            // keeps bit 11 set.
            arguments[12] = Integer.valueOf(mask);
            return (Report.Impression.Clicked) constructor.newInstance(arguments);
        } catch (Throwable thrown) {
            // Any throwable, including an InvocationTargetException wrapping a constructor
            // failure, leaves through rethrow in its original form.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object object) throws IOException {
        // Keys match the option names, so connectionType is written as "connection" and reads back
        // at index 4.
        Report.Impression.Clicked clicked = (Report.Impression.Clicked)object;
        if(clicked != null) {
            writer.beginObject();
            writer.name("requestId");
            this.stringAdapter.toJson(writer, clicked.requestId);
            writer.name("waterfallId");
            this.stringAdapter.toJson(writer, clicked.waterfallId);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, clicked.zoneId);
            writer.name("configId");
            this.stringAdapter.toJson(writer, clicked.configId);
            writer.name("connection");
            this.connectionTypeAdapter.toJson(writer, clicked.connectionType);
            writer.name("adNetwork");
            this.adNetworkAdapter.toJson(writer, clicked.adNetwork);
            writer.name("subNetwork");
            this.subNetworkAdapter.toJson(writer, clicked.subNetwork);
            writer.name("requestResponseLatency");
            this.latencyAdapter.toJson(writer, clicked.requestResponseLatency);
            writer.name("deviceTimeInfo");
            this.deviceTimeInfoAdapter.toJson(writer, clicked.deviceTimeInfo);
            writer.name("privacySettings");
            this.privacySettingsAdapter.toJson(writer, clicked.privacySettings);
            writer.name("time");
            this.latencyAdapter.toJson(writer, clicked.time);
            writer.name("id");
            this.stringAdapter.toJson(writer, clicked.id);
            writer.endObject();
            return;
        }

        // A null value is refused rather than written as JSON null; the message points to
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 47 is the length of the literal that follows.
        return Strings.capacityString(47, "GeneratedJsonAdapter(Report.Impression.Clicked)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // without being declared.
        throw (T) thrown;
    }
}
