/*
 * Converts RawAdNetworkConfig objects to and from a JSON object with the keys name, appKey, appId
 * and timeout, passing each value to an adapter obtained from Moshi in the constructor. fromJson
 * accepts the keys in any order and records in a bitmask which of the two defaultable properties,
 * appId and timeout, appeared. If both appeared it calls the plain constructor; otherwise it
 * calls, through reflection, a constructor that takes the mask and fills in the missing defaults.
 * toJson writes all four keys in a fixed order. The cached constructor is the only field that
 * changes after construction.
 */
package ir.tapsell.mediation.network.model;


import java.io.IOException;
import java.util.Set;
import java.lang.reflect.Constructor;
import java.util.Objects;

import time.Duration;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.util.Strings;

public final class RawAdNetworkConfigJsonAdapter extends JsonAdapter {
    /**
     * Found on the first read that lacks appId or timeout. It is volatile so that a constructor
     * stored by one thread is seen by others; two threads racing on the first lookup each store an
     * equivalent constructor.
     */
    public volatile Constructor constructorCache;

    public final JsonAdapter _adapter;
    public final JsonAdapter _adapters;
    public final JsonAdapter _adapters_1;
    /**
     * The option indexes follow this name order (0 name, 1 appKey, 2 appId, 3 timeout), and the
     * branches in fromJson test those indexes.
     */
    public final JsonReader.Options options;

    public RawAdNetworkConfigJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options ofNames = JsonReader.Options.of("name", "appKey", "appId", "timeout");
        this.options =
            ofNames;
        Class<String> substitutedClass1 = String.class;
        Set<? extends java.lang.annotation.Annotation> annotations1 = Util.NO_ANNOTATIONS;
        // The same String adapter reads and writes both name and appKey; appId gets its own
        // instance from a separate lookup.
        this._adapter = moshi.adapter(substitutedClass1, annotations1, "name");
        this._adapters =
            moshi.adapter(String.class, annotations1, "id");
        this._adapters_1 = moshi.adapter(Duration.class, annotations1, "timeout");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Object newInstance;
        try {
            // a cleared bit marks a property with a default value that was present
            int pos = -1;
            jsonReader.beginObject();
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            Object obj4 = null;
            while (jsonReader.hasNext()) {
                // selectName returns -1 for a key that is not among the options, which sends it to
                // the skip branch. A repeated key overwrites the value read earlier.
                int index = jsonReader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    obj3 =
                                        _adapters_1.fromJson(jsonReader);
                                    if (obj3 != null) {
                                        // -9 is ~8, so this clears only bit 3 and marks timeout as
                                        // supplied.
                                        pos &= -9;
                                    }
                                    else {
                                        throw Util.unexpectedNull("timeout", "timeout", jsonReader);
                                    }
                                }
                            }
                            else {
                                obj2 =
                                    _adapters.fromJson(jsonReader);
                                // appId has no null check, so an explicit null still clears bit 2
                                // (-5 is ~4) and reaches the constructor as null instead of the
                                // default.
                                pos &= -5;
                            }
                        }
                        else {
                            obj4 =
                                _adapter.fromJson(jsonReader);
                            if (obj4 == null) {
                                // The property behind the appKey key is named key, so the two
                                // names in the error differ.
                                throw Util.unexpectedNull("key", "appKey", jsonReader);
                            }
                        }
                    }
                    else {
                        obj = _adapter.fromJson(jsonReader);
                        if (obj == null) {
                            throw Util.unexpectedNull("name", "name", jsonReader);
                        }
                    }
                }
                else {
                    // The unknown name and its value are consumed together so the reader stays
                    // positioned on the next key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // both appId and timeout were read, so no defaults are needed
            if (pos == -13) {
                // Absent required keys are reported as missing here; an explicit null for them was
                // already rejected while reading.
                if (obj == null) {
                    throw Util.missingProperty("name", "name", jsonReader);
                }
                if (obj4 == null) {
                    throw Util.missingProperty("key", "appKey", jsonReader);
                }
                // Reaching this branch means timeout was read and passed its null check, so
                // requireNonNull cannot fail here.
                return new RawAdNetworkConfig((String) obj, (String) obj4, (String) obj2,
                        (Duration) Objects.requireNonNull(obj3));
            }
            Constructor<RawAdNetworkConfig> constructor = this.constructorCache;
            if (constructor == null) {
                Class<RawAdNetworkConfig> type = RawAdNetworkConfig.class;
                // The trailing int mask and marker class match the synthetic constructor generated
                // for default arguments, where a set bit makes that parameter take its default.
                Class[] clsArr = new Class[6];
                clsArr[0] = String.class;
                clsArr[1] = String.class;
                clsArr[2] = String.class;
                clsArr[3] = Duration.class;
                clsArr[4] = Integer.TYPE;
                clsArr[5] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                Constructor<RawAdNetworkConfig> declaredConstructor = type.getDeclaredConstructor(clsArr);
                this.constructorCache = declaredConstructor;
                constructor = declaredConstructor;
            }
            Object[] objArr = new Object[6];
            if (obj != null) {
                objArr[0] = (String) obj;
                if (obj4 != null) {
                    objArr[1] = (String) obj4;
                    objArr[2] = (String) obj2;
                    objArr[3] = (Duration) obj3;
                    // Example: with appId present and timeout absent, pos is -1 & -5 = -5. Bit 3
                    // stays set, so the constructor replaces the null in slot 3 with the timeout
                    // default.
                    objArr[4] = pos;
                    objArr[5] = null;
                    newInstance = constructor.newInstance(objArr);
                }
                else {
                    throw Util.missingProperty("key", "appKey", jsonReader);
                }
            }
            else {
                throw Util.missingProperty("name", "name", jsonReader);
            }
            return (RawAdNetworkConfig) newInstance;
        }
        catch (Throwable th) {
            // Every failure passes through rethrow unchanged. This includes IOException,
            // reflective lookup errors, the JSON data errors above, and constructor failures,
            // which newInstance wraps in InvocationTargetException.
            throw rethrow(th);
        }
    }

    /**
     * The inferred type T lets any throwable, checked or not, leave without wrapping. The method
     * never returns; its return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        RawAdNetworkConfig rawAdNetworkConfig = (RawAdNetworkConfig) obj;
        // Casting null succeeds, so a null value reaches this check rather than failing at the
        // cast.
        if (rawAdNetworkConfig != null) {
            jsonWriter.beginObject();
            jsonWriter.name("name");
            // Keys are written in option order, and each value goes through the same adapter that
            // reads it.
            _adapter.toJson(jsonWriter, rawAdNetworkConfig.name);
            jsonWriter.name("appKey");
            _adapter.toJson(jsonWriter, rawAdNetworkConfig.key);
            jsonWriter.name("appId");
            _adapters.toJson(jsonWriter, rawAdNetworkConfig.id);
            jsonWriter.name("timeout");
            _adapters_1.toJson(jsonWriter, rawAdNetworkConfig.timeout);
            jsonWriter.endObject();
            return;
        }
        // A null top-level value is refused instead of being written as JSON null; wrapping the
        // adapter with nullSafe() deals with null before this method runs.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // The number passed equals the label's length, 40 characters.
        return Strings.capacityString(40, "GeneratedJsonAdapter(RawAdNetworkConfig)");
    }
}
