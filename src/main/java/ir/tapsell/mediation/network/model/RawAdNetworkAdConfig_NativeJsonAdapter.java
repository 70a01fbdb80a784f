/*
 * Converts RawAdNetworkAdConfig.Native values to and from JSON objects through Moshi, using six
 * keys: four required (adNetwork, zoneId, gapTime, timeout) and two optional (nativeVideoOnly,
 * options). The constructor obtains delegate adapters for strings, durations, the primitive
 * boolean and AdOptions.Native. fromJson tracks in a bit mask which optional keys appeared. Only
 * when both appeared does it call the plain constructor. Otherwise it calls, through reflection, a
 * synthetic constructor that fills in defaults for the keys still marked in the mask; that
 * constructor is cached in a volatile field.
 */
package ir.tapsell.mediation.network.model;


import ir.tapsell.mediation.adnetwork.AdOptions;

import java.io.IOException;
import java.util.Set;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import app.util.Strings;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;


import time.Duration;

public final class RawAdNetworkAdConfig_NativeJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter durationAdapter;
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter nativeOptionsAdapter;
    /**
     * Holds the reflected defaults constructor once found; a race between threads only repeats the
     * lookup.
     */
    public volatile Constructor constructorRef;

    public RawAdNetworkAdConfig_NativeJsonAdapter(Moshi moshi) {
        // Position here is the index selectName returns; nativeVideoOnly is 4 and options is 5,
        // matching the branches in fromJson.
        this.options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "nativeVideoOnly", "options");
        Set<? extends java.lang.annotation.Annotation> annotations = Util.NO_ANNOTATIONS;
        this.stringAdapter = moshi.adapter(String.class, annotations, "adNetwork");
        this.durationAdapter = moshi.adapter(Duration.class, annotations, "gapTime");
        // Boolean.TYPE asks Moshi for the primitive boolean adapter, used both when reading and
        // when writing nativeVideoOnly.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "nativeVideoOnly");
        this.nativeOptionsAdapter = moshi.adapter(AdOptions.Native.class, annotations, "options");
    }

    /**
     * Reads one object. A repeated key keeps its last value, unknown keys are skipped, and an
     * explicit JSON null for any known key throws.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            // Starts as false so that nativeVideoOnly is never null when it is later unboxed or
            // passed on. When the key is absent, the reflective path uses the constructor's own
            // default for this parameter, because its mask bit is still set.
            Boolean nativeVideoOnly = Boolean.FALSE;
            reader.beginObject();
            String adNetwork = null;
            String zoneId = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions.Native nativeOptions = null;
            // Bits 4 (16) and 5 (32) track nativeVideoOnly and options, the fifth and sixth
            // constructor parameters. A set bit means the key was not read.
            int i = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        adNetwork = (String) this.stringAdapter.fromJson(reader);
                        if (adNetwork == null) {
                            throw Util.unexpectedNull("adNetwork", "adNetwork", reader);
                        }
                    } else if (index == 1) {
                        zoneId = (String) this.stringAdapter.fromJson(reader);
                        if (zoneId == null) {
                            throw Util.unexpectedNull("zoneId", "zoneId", reader);
                        }
                    } else if (index == 2) {
                        gapTime = (Duration) this.durationAdapter.fromJson(reader);
                        if (gapTime == null) {
                            throw Util.unexpectedNull("gapTime", "gapTime", reader);
                        }
                    } else if (index == 3) {
                        timeout = (Duration) this.durationAdapter.fromJson(reader);
                        if (timeout == null) {
                            throw Util.unexpectedNull("timeout", "timeout", reader);
                        }
                    } else if (index == 4) {
                        nativeVideoOnly = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (nativeVideoOnly == null) {
                            throw Util.unexpectedNull("nativeVideoOnly", "nativeVideoOnly", reader);
                        }
                        // Clears bit 4, so -1 becomes -17.
                        i &= -17;
                    } else if (index == 5) {
                        nativeOptions = (AdOptions.Native) this.nativeOptionsAdapter.fromJson(reader);
                        if (nativeOptions == null) {
                            throw Util.unexpectedNull("options_", "options", reader);
                        }
                        // Clears bit 5; with both optional keys read, the mask is -1 & -17 & -33 =
                        // -49.
                        i &= -33;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every defaulted property was read, so the primary constructor can be used directly.
            if (i == -49) {
                // Required keys are checked in declaration order, so the first missing one named
                // in that order is reported.
                if (adNetwork == null) {
                    throw Util.missingProperty("adNetwork", "adNetwork", reader);
                }
                if (zoneId == null) {
                    throw Util.missingProperty("zoneId", "zoneId", reader);
                }
                if (gapTime == null) {
                    throw Util.missingProperty("gapTime", "gapTime", reader);
                }
                if (timeout == null) {
                    throw Util.missingProperty("timeout", "timeout", reader);
                }
                return new RawAdNetworkAdConfig.Native(adNetwork, zoneId, gapTime, timeout, nativeVideoOnly.booleanValue(), nativeOptions);
            }
            // Any mask other than -49 ends up here. For example, if only nativeVideoOnly was
            // present the mask is -17, and bit 32 still asks for the default options.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = RawAdNetworkAdConfig.Native.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, Boolean.TYPE, AdOptions.Native.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            if (adNetwork == null) {
                throw Util.missingProperty("adNetwork", "adNetwork", reader);
            } else if (zoneId == null) {
                throw Util.missingProperty("zoneId", "zoneId", reader);
            } else if (gapTime == null) {
                throw Util.missingProperty("gapTime", "gapTime", reader);
            } else if (timeout == null) {
                throw Util.missingProperty("timeout", "timeout", reader);
            } else {
                // nativeVideoOnly goes in boxed, and reflection unboxes it for the boolean
                // parameter. The mask tells the constructor which of the last two arguments to
                // replace with defaults.
                Object instance = constructor.newInstance(adNetwork, zoneId, gapTime, timeout, nativeVideoOnly, nativeOptions, Integer.valueOf(i), null);
                return (RawAdNetworkAdConfig.Native) instance;
            }
        } catch (Throwable throwable) {
            // Checked reflection errors are passed on unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Always writes all six keys in a fixed order; a null value object throws rather than
     * producing JSON null.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RawAdNetworkAdConfig.Native nativeR = (RawAdNetworkAdConfig.Native) value;
        if (nativeR != null) {
            writer.beginObject();
            writer.name("adNetwork");
            this.stringAdapter.toJson(writer, nativeR.adNetwork);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, nativeR.zoneId);
            writer.name("gapTime");
            this.durationAdapter.toJson(writer, nativeR.gapTime);
            writer.name("timeout");
            this.durationAdapter.toJson(writer, nativeR.timeout);
            writer.name("nativeVideoOnly");
            // Boxes the primitive field so that it can be handed to the adapter's toJson.
            Boolean nativeVideoOnly = nativeR.nativeVideoOnly;
            this.booleanAdapter.toJson(writer, nativeVideoOnly);
            writer.name("options");
            this.nativeOptionsAdapter.toJson(writer, nativeR.options);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 49 equals the character length of the description text.
        return Strings.capacityString(49, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Native)");
    }

    /**
     * Erasure makes the cast to T a no-op, so the caught throwable, whether a Moshi data exception
     * or a reflection exception, propagates as is without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
