/*
 * Converts AdNetworkConfig to and from a JSON object keyed name, appKey, appId and timeout. name
 * and appKey are required and non-null, appId may be absent or null, and timeout may be absent but
 * not null. fromJson clears a mask bit for each optional property it reads and calls the plain
 * constructor only when both were read. Otherwise it calls a reflective defaults constructor,
 * cached in constructorRef, that takes the mask. toJson writes all four names every time.
 */
package ir.tapsell.mediation.adnetwork.config;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;


import ir.tapsell.mediation.adnetwork.AdNetworks;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import time.Duration;

public final class AdNetworkConfigJsonAdapter extends JsonAdapter {
    public final JsonAdapter adNetworkAdapter;
    /**
     * appIdAdapter and appKeyAdapter are both String adapters and differ only in the name handed
     * to moshi.adapter.
     */
    public final JsonAdapter appIdAdapter;
    public final JsonAdapter appKeyAdapter;
    public final JsonAdapter durationAdapter;
    /**
     * Set on the first read missing appId or timeout; volatile so later reads on other threads can
     * reuse it.
     */
    public volatile Constructor<AdNetworkConfig> constructorRef;
    public final JsonReader.Options namedValueAdNetworkConfig;

    public AdNetworkConfigJsonAdapter(Moshi moshi) {
        adNetworkAdapter = moshi.adapter(AdNetworks.AdNetwork.class, Util.NO_ANNOTATIONS, "name");
        appKeyAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "key");
        appIdAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "id");
        durationAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "timeout");
        // Positions map to selectName results: 0 name, 1 appKey, 2 appId, 3 timeout; errors pair
        // the property names key and id with these JSON names.
        namedValueAdNetworkConfig = JsonReader.Options.of("name", "appKey", "appId", "timeout");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.beginObject();
            // Bits of optional properties that were read get cleared; -13 means both appId and timeout were present.
            int mask = -1;
            AdNetworks.AdNetwork name = null;
            String key = null;
            String id = null;
            Duration timeout = null;
            while (reader.hasNext()) {
                int option = reader.selectName(namedValueAdNetworkConfig);
                if (option == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (option == 0) {
                    name = (AdNetworks.AdNetwork) adNetworkAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException exception = Util.unexpectedNull("name", "name", reader);
                        throw exception;
                    }
                } else if (option == 1) {
                    key = (String) appKeyAdapter.fromJson(reader);
                    if (key == null) {
                        JsonDataException exception2 = Util.unexpectedNull("key", "appKey", reader);
                        throw exception2;
                    }
                } else if (option == 2) {
                    id = (String) appIdAdapter.fromJson(reader);
                    // appId has no null check, so a JSON null is kept and still clears bit 2 (-1 &
                    // -5 = -5); the null is then passed instead of a default.
                    mask &= -5;
                } else if (option == 3) {
                    timeout = (Duration) durationAdapter.fromJson(reader);
                    if (timeout == null) {
                        JsonDataException exception3 = Util.unexpectedNull("timeout", "timeout", reader);
                        throw exception3;
                    }
                    // Clears bit 3: -5 becomes -13, while -1 alone becomes -9.
                    mask &= -9;
                }
            }
            reader.endObject();
            if (mask == -13) {
                if (name == null) {
                    JsonDataException exception4 = Util.missingProperty("name", "name", reader);
                    throw exception4;
                } else if (key != null) {
                    // requireNonNull cannot fail on this path, since timeout was read and checked
                    // non-null in the loop.
                    return new AdNetworkConfig(name, key, id, Objects.requireNonNull(timeout));
                } else {
                    JsonDataException exception5 = Util.missingProperty("key", "appKey", reader);
                    throw exception5;
                }
            } else {
                // Reached when appId or timeout was absent; with mask -9, for example, appId is
                // the only optional property whose bit is still set, so it takes the constructor's
                // default while the given timeout is used.
                Constructor<AdNetworkConfig> constructor = constructorRef;
                if (constructor == null) {
                    // Parameters are the four properties, the int mask and the marker type; the
                    // marker argument is passed as null.
                    constructor = AdNetworkConfig.class.getDeclaredConstructor(AdNetworks.AdNetwork.class, String.class, String.class, Duration.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    constructorRef = constructor;
                }
                if (name == null) {
                    JsonDataException exception6 = Util.missingProperty("name", "name", reader);
                    throw exception6;
                }
                if (key == null) {
                    JsonDataException exception7 = Util.missingProperty("key", "appKey", reader);
                    throw exception7;
                }
                // An absent timeout arrives here as null with bit 3 still set, so the
                // constructor's default replaces it.
                AdNetworkConfig newInstance = constructor.newInstance(name, key, id, timeout, Integer.valueOf(mask), null);
                return newInstance;
            }
        } catch (Throwable error) {
            // Checked reflective exceptions pass through unwrapped, as does JsonDataException.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdNetworkConfig config = (AdNetworkConfig) obj;
        if (config != null) {
            writer.beginObject();
            writer.name("name");
            adNetworkAdapter.toJson(writer, config.name);
            writer.name("appKey");
            appKeyAdapter.toJson(writer, config.key);
            writer.name("appId");
            // appId is written even when id is null, matching the read side, which accepts a null
            // appId.
            appIdAdapter.toJson(writer, config.id);
            writer.name("timeout");
            durationAdapter.toJson(writer, config.timeout);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(AdNetworkConfig)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
