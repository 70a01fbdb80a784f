/*
 * Converts WaterfallRequest objects to and from a JSON object with the keys connectionType,
 * carrier, privacySettings and extraParams. fromJson requires a non-null connectionType, accepts a
 * missing or null carrier, rejects a null privacySettings and accepts a null extraParams. It
 * records privacySettings and extraParams in a bitmask, since the class supplies defaults for them
 * when they are absent. When both appeared it calls the plain constructor; otherwise it calls a
 * reflectively found constructor that takes the mask, cached after the first lookup. toJson writes
 * the four keys in option order.
 */
package ir.tapsell.mediation.network.model;


import java.io.IOException;
import java.util.Set;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.util.Strings;

public final class WaterfallRequestJsonAdapter extends JsonAdapter {
    public volatile Constructor constructorCache;

    /**
     * connectionType and carrier each get a String adapter from separate lookups on the same Moshi
     * instance.
     */
    public final JsonAdapter _adapter;
    public final JsonAdapter _adapters;
    public final JsonAdapter _adapters_1;
    public final JsonAdapter _adapters_2;
    public final JsonReader.Options options;

    public WaterfallRequestJsonAdapter(Moshi moshi) {
        super();
        // The indexes 0 to 3 follow this order, and fromJson branches on them.
        this.options = JsonReader.Options.of("connectionType", "carrier", "privacySettings", "extraParams");
        Class<String> substitutedClass1 = String.class;
        Set<? extends java.lang.annotation.Annotation> annotations1 = Util.NO_ANNOTATIONS;
        this._adapter = moshi.adapter(substitutedClass1, annotations1, "connectionType");
        this._adapters =
            moshi.adapter(String.class, annotations1, "carrier");
        this._adapters_1 =
            moshi.adapter(PrivacySettings.class, annotations1, "privacySettings");
        this._adapters_2 =
            moshi.adapter(ExtraParams.class, annotations1, "extraParams");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        Object newInstance;
        try {
            // a cleared bit marks a property with a default value that was present
            int pos = -1;
            // This matches the value selectName returns for a key that is not among the options.
            final int reList = -1;
            jsonReader.beginObject();
            Object obj = null;
            Object obj2 = null;
            Object obj3 = null;
            Object obj4 = null;
            while (jsonReader.hasNext()) {
                final int re = jsonReader.selectName(options);
                if (re != reList) {
                    if (re != 0) {
                        if (re != 1) {
                            if (re != 2) {
                                if (re == 3) {
                                    obj4 =
                                        _adapters_2.fromJson(jsonReader);
                                    // extraParams is not null-checked, so an explicit null still
                                    // clears bit 3 and reaches the constructor as null rather than
                                    // as the default.
                                    pos &= -9;
                                }
                            }
                            else {
                                obj3 =
                                    _adapters_1.fromJson(jsonReader);
                                if (obj3 != null) {
                                    pos &= -5;
                                }
                                else {
                                    // A null privacySettings fails at once instead of falling back
                                    // to the default.
                                    throw Util.unexpectedNull("privacySettings", "privacySettings", jsonReader);
                                }
                            }
                        }
                        else {
                            // carrier accepts any value, including null, and touches no bit, so a
                            // missing carrier and an explicit null both end up as null.
                            obj2 =
                                _adapters.fromJson(jsonReader);
                        }
                    }
                    else {
                        obj = _adapter.fromJson(jsonReader);
                        if (obj == null) {
                            // Here the property name and the JSON key are both connectionType.
                            throw Util.unexpectedNull("connectionType", "connectionType", jsonReader);
                        }
                    }
                }
                else {
                    // Skipping both the name and the value keeps unknown keys, including nested
                    // objects, from upsetting the loop.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // both privacySettings and extraParams were read, so no defaults are needed
            if (pos == -13) {
                // connectionType is the only key checked for absence; carrier never is.
                if (obj == null) {
                    throw Util.missingProperty("connectionType", "connectionType", jsonReader);
                }
                // This branch means privacySettings was read and passed its null check, so
                // requireNonNull cannot fail.
                return new WaterfallRequest((String) obj, (String) obj2,
                        (PrivacySettings) Objects.requireNonNull(obj3), (ExtraParams) obj4);
            }
            Constructor<WaterfallRequest> constructor = this.constructorCache;
            if (constructor == null) {
                Class<WaterfallRequest> type = WaterfallRequest.class;
                // The int mask and marker class at the end select the synthetic default-argument
                // constructor, in which a set bit makes that parameter take its default.
                Class[] clsArr = new Class[6];
                clsArr[0] = String.class;
                clsArr[1] = String.class;
                clsArr[2] = PrivacySettings.class;
                clsArr[3] = ExtraParams.class;
                clsArr[4] = Integer.TYPE;
                clsArr[5] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                Constructor<WaterfallRequest> declaredConstructor = type.getDeclaredConstructor(clsArr);
                this.constructorCache = declaredConstructor;
                constructor = declaredConstructor;
            }
            Object[] objArr = new Object[6];
            if (obj != null) {
                objArr[0] = (String) obj;
                objArr[1] = (String) obj2;
                objArr[2] = (PrivacySettings) obj3;
                objArr[3] = (ExtraParams) obj4;
                // Example: connectionType and privacySettings present but no extraParams gives pos
                // = -1 & -5 = -5. Bit 3 stays set, so the constructor uses the extraParams default
                // in place of the null in slot 3.
                objArr[4] = pos;
                objArr[5] = null;
                newInstance = constructor.newInstance(objArr);
            }
            else {
                throw Util.missingProperty("connectionType", "connectionType", jsonReader);
            }
            return (WaterfallRequest) newInstance;
        }
        catch (Throwable th) {
            // Checked exceptions, reflective errors and constructor failures wrapped in
            // InvocationTargetException all leave through rethrow as they are.
            throw rethrow(th);
        }
    }

    /**
     * The inferred type T hides the checked status of th from the compiler; the method always
     * throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        WaterfallRequest waterfallRequest = (WaterfallRequest) obj;
        if (waterfallRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("connectionType");
            _adapter.toJson(jsonWriter, waterfallRequest.connectionType);
            jsonWriter.name("carrier");
            _adapters.toJson(jsonWriter, waterfallRequest.carrier);
            jsonWriter.name("privacySettings");
            _adapters_1.toJson(jsonWriter, waterfallRequest.privacySettings);
            jsonWriter.name("extraParams");
            _adapters_2.toJson(jsonWriter, waterfallRequest.extraParams);
            jsonWriter.endObject();
            return;
        }
        // A null top-level value is refused; callers that need to write null wrap the adapter with
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // The number passed equals the label's length, 38 characters.
        return Strings.capacityString(38, "GeneratedJsonAdapter(WaterfallRequest)");
    }
}
