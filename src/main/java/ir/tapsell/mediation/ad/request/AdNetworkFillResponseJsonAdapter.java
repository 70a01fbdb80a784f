/*
 * Converts AdNetworkFillResponse to and from JSON, where subNetworksResponse holds a nested list
 * of the same type. fromJson records in a bitmask which of the four defaultable fields arrived.
 * When all four are present it calls the plain constructor. Otherwise it looks up a wider
 * constructor once by reflection, caches it, and passes the mask so that constructor can tell
 * which fields were omitted. Every throwable from reading or reflection is rethrown unchanged.
 */
package ir.tapsell.mediation.ad.request;


import lorveno.FillStatus;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import time.Duration;


import app.util.Strings;

/**
 * Moshi adapter reading and writing {@link AdNetworkFillResponse}.
 */
public final class AdNetworkFillResponseJsonAdapter extends JsonAdapter {
    /**
     * Filled on first use by the reflective path; volatile so a constructor stored by one thread
     * is seen by others, and a race at worst repeats the lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options fieldOptions;
    public final JsonAdapter nameAdapter;
    public final JsonAdapter statusAdapter;
    public final JsonAdapter latencyAdapter;
    public final JsonAdapter errorMessageAdapter;
    public final JsonAdapter subNetworksAdapter;

    public AdNetworkFillResponseJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.fieldOptions = JsonReader.Options.of("name", "status", "latency", "errorMessage", "subNetworksResponse");
        this.nameAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        this.statusAdapter = moshi.adapter(FillStatus.class, Util.NO_ANNOTATIONS, "status");
        this.latencyAdapter = moshi.adapter(Duration.class, Util.NO_ANNOTATIONS, "latency");
        this.errorMessageAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "errorMessage");
        this.subNetworksAdapter = moshi.adapter(Types.newParameterizedType(List.class, AdNetworkFillResponse.class), Util.NO_ANNOTATIONS, "subNetworksResponse");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            reader.getClass();
            reader.beginObject();
            String str = null;
            FillStatus fillStatus = null;
            Duration duration = null;
            String str2 = null;
            List list = null;
            // Starts with every bit set; each defaultable field clears its own bit when read:
            // status bit 1 (-3), latency bit 2 (-5), errorMessage bit 3 (-9), subNetworksResponse
            // bit 4 (-17). Name's bit 0 is never cleared.
            int i = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.fieldOptions)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        str = (String) this.nameAdapter.fromJson(reader);
                        if (str == null) {
                            throw Util.unexpectedNull("name", "name", reader);
                        }
                        break;
                    case 1:
                        fillStatus = (FillStatus) this.statusAdapter.fromJson(reader);
                        if (fillStatus == null) {
                            throw Util.unexpectedNull("status", "status", reader);
                        }
                        i &= -3;
                        break;
                    case 2:
                        // latency and errorMessage accept JSON null, and a null still clears the
                        // bit, so null is passed on rather than left for a default.
                        duration = (Duration) this.latencyAdapter.fromJson(reader);
                        i &= -5;
                        break;
                    case 3:
                        str2 = (String) this.errorMessageAdapter.fromJson(reader);
                        i &= -9;
                        break;
                    case 4:
                        list = (List) this.subNetworksAdapter.fromJson(reader);
                        if (list == null) {
                            throw Util.unexpectedNull("subNetworksResponse", "subNetworksResponse", reader);
                        }
                        i &= -17;
                        break;
                }
            }
            reader.endObject();
            // -31 is -1 with bits 1 to 4 cleared, meaning all four defaultable fields were
            // present. For example, a body with only name and status leaves i at -3 and takes the
            // reflective path.
            if (i == -31) {
                if (str != null) {
                    // requireNonNull cannot fail here: reaching -31 means status and the list were
                    // both read and null-checked above.
                    return new AdNetworkFillResponse(str, Objects.requireNonNull(fillStatus), duration, str2, Objects.requireNonNull(list));
                }
                throw Util.missingProperty("name", "name", reader);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int carries the mask, and the final marker parameter is passed null;
                // the parameter list must match the target class exactly, or NoSuchMethodException
                // is thrown and rethrown.
                constructor = AdNetworkFillResponse.class.getDeclaredConstructor(String.class, FillStatus.class, Duration.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                constructor.getClass();
            }
            // name has no bit in the mask, so its absence is checked directly on both paths.
            if (str != null) {
                Object newInstance = constructor.newInstance(str, fillStatus, duration, str2, list, Integer.valueOf(i), null);
                newInstance.getClass();
                return (AdNetworkFillResponse) newInstance;
            }
            throw Util.missingProperty("name", "name", reader);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AdNetworkFillResponse adNetworkFillResponse = (AdNetworkFillResponse) obj;
        writer.getClass();
        // Writes all five names in fieldOptions order; a null response object throws instead of
        // writing JSON null.
        if (adNetworkFillResponse != null) {
            writer.beginObject();
            writer.name("name");
            this.nameAdapter.toJson(writer, adNetworkFillResponse.name);
            writer.name("status");
            this.statusAdapter.toJson(writer, adNetworkFillResponse.status);
            writer.name("latency");
            this.latencyAdapter.toJson(writer, adNetworkFillResponse.latency);
            writer.name("errorMessage");
            this.errorMessageAdapter.toJson(writer, adNetworkFillResponse.errorMessage);
            writer.name("subNetworksResponse");
            this.subNetworksAdapter.toJson(writer, adNetworkFillResponse.subNetworksResponse);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return Strings.capacityString(43, "GeneratedJsonAdapter(AdNetworkFillResponse)");
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
