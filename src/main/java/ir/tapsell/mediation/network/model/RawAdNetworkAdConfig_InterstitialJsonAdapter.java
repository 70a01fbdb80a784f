/*
 * Converts RawAdNetworkAdConfig.Interstitial values to and from JSON objects through Moshi, using
 * the keys adNetwork, zoneId, gapTime, timeout and options. The constructor gets the delegate
 * adapters from the Moshi instance once, and fromJson and toJson then pass each field's value to
 * them. fromJson needs the two strings and two durations, and treats options as optional. A bit
 * mask records whether options was read, which decides between the plain constructor and a
 * synthetic defaults constructor found by reflection. That reflected constructor is cached in a
 * volatile field the first time an object arrives without options.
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

public final class RawAdNetworkAdConfig_InterstitialJsonAdapter extends JsonAdapter {
    /**
     * Key names in the order selectName reports them: index 0 is adNetwork and index 4 is options,
     * and the if-chain in fromJson relies on that order.
     */
    public final JsonReader.Options options;
    /**
     * One adapter serves both adNetwork and zoneId, since both are plain strings; gapTime and
     * timeout likewise share durationAdapter.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter durationAdapter;
    public final JsonAdapter adOptionsAdapter;
    /**
     * Synthetic constructor whose extra parameters are an int default mask and a marker. It is
     * looked up on first need; volatile so that a reference stored by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    public volatile Constructor constructorRef;

    public RawAdNetworkAdConfig_InterstitialJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("adNetwork", "zoneId", "gapTime", "timeout", "options");
        Set<? extends java.lang.annotation.Annotation> annotations = Util.NO_ANNOTATIONS;
        this.stringAdapter = moshi.adapter(String.class, annotations, "adNetwork");
        this.durationAdapter = moshi.adapter(Duration.class, annotations, "gapTime");
        this.adOptionsAdapter = moshi.adapter(AdOptions.class, annotations, "options");
    }

    /**
     * Reads one object. A repeated key keeps its last value, unknown keys are skipped with their
     * values, and a JSON null for any known key fails at once rather than being treated as absent.
     */
    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            String adNetwork = null;
            String zoneId = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions adOptions = null;
            // Default mask with every bit set. Bit 4 (value 16) matches the fifth constructor
            // parameter, options, and stays set until options has been read.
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
                        adOptions = (AdOptions) this.adOptionsAdapter.fromJson(reader);
                        if (adOptions == null) {
                            throw Util.unexpectedNull("options_", "options", reader);
                        }
                        // Clears bit 4: -1 & -17 gives -17, marking options as supplied.
                        i &= -17;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every defaulted property was read, so the primary constructor can be used directly.
            if (i == -17) {
                // Checks run in declaration order, so when several required keys are absent the
                // first of them is the one reported.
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
                return new RawAdNetworkAdConfig.Interstitial(adNetwork, zoneId, gapTime, timeout, adOptions);
            }
            // Reached only when options was absent, so the mask still has bit 16 set and adOptions
            // is still null.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = RawAdNetworkAdConfig.Interstitial.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, AdOptions.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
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
                // With i still -1, the synthetic constructor fills in the default for options; the
                // trailing null is passed for the marker parameter.
                Object instance = constructor.newInstance(adNetwork, zoneId, gapTime, timeout, adOptions, Integer.valueOf(i), null);
                return (RawAdNetworkAdConfig.Interstitial) instance;
            }
        } catch (Throwable throwable) {
            // Checked reflection errors are passed on unchecked.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes all five keys in a fixed order. A null value object throws instead of being written
     * as JSON null.
     */
    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RawAdNetworkAdConfig.Interstitial interstitial = (RawAdNetworkAdConfig.Interstitial) value;
        if (interstitial != null) {
            writer.beginObject();
            writer.name("adNetwork");
            this.stringAdapter.toJson(writer, interstitial.adNetwork);
            writer.name("zoneId");
            this.stringAdapter.toJson(writer, interstitial.zoneId);
            writer.name("gapTime");
            this.durationAdapter.toJson(writer, interstitial.gapTime);
            writer.name("timeout");
            this.durationAdapter.toJson(writer, interstitial.timeout);
            writer.name("options");
            this.adOptionsAdapter.toJson(writer, interstitial.options);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 55 is the exact character length of the description text.
        return Strings.capacityString(55, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Interstitial)");
    }

    /**
     * The cast to T is unchecked and erased, so any throwable leaves fromJson unchanged without a
     * throws clause. This includes the exceptions built by the Util helpers and
     * InvocationTargetException from newInstance.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
