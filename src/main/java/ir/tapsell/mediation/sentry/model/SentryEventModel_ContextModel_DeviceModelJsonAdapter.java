/*
 * Maps SentryEventModel.ContextModel.DeviceModel to and from a JSON object of thirteen keys, most
 * in snake_case such as memory_size and screen_dpi, through five shared adapters chosen by value
 * type. fromJson switches on each key's index in options to fill one local per property and skips
 * unknown keys. After the object closes, only simulator is required: the read fails if simulator
 * is absent or null, while the other twelve keys may be missing and stay null. toJson writes every
 * property under the same keys, in options order.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


public final class SentryEventModel_ContextModel_DeviceModelJsonAdapter extends JsonAdapter<SentryEventModel.ContextModel.DeviceModel> {

    /**
     * This boxed Boolean adapter handles low_memory, which may be null. It is kept apart from
     * primitiveBooleanAdapter, which handles the required simulator key.
     */
    public final JsonAdapter<Boolean> boolAdapter;

    public final JsonAdapter<Integer> integerAdapter;

    public final JsonAdapter<Long> longAdapter;
    /**
     * The key order fixes the switch cases in fromJson: brand through orientation are 0 to 5,
     * memory_size 6, free_memory 7, low_memory 8, simulator 9, screen_density 10, screen_dpi 11
     * and screen_resolution 12.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Boolean> primitiveBooleanAdapter;

    public final JsonAdapter<String> stringAdapter;

    public SentryEventModel_ContextModel_DeviceModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("brand", "model", "family", "architecture", "manufacturer", "orientation", "memory_size", "free_memory", "low_memory", "simulator", "screen_density", "screen_dpi", "screen_resolution");
        // The labels passed to these lookups are camelCase property names such as "memorySize",
        // while the JSON keys come only from options and the name() calls in toJson. Changing a
        // label therefore does not change the wire format.
        JsonAdapter<String> adapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "brand");
        this.stringAdapter = adapter;
        JsonAdapter<Long> adapter2 = moshi.adapter(Long.class, Util.NO_ANNOTATIONS, "memorySize");
        this.longAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, Util.NO_ANNOTATIONS, "lowMemory");
        this.boolAdapter = adapter3;
        // Boolean.TYPE asks Moshi for the primitive boolean adapter, unlike the Boolean.class
        // lookup above. This matches simulator's role as the one required value.
        JsonAdapter<Boolean> adapter4 = moshi.adapter(Boolean.TYPE, Util.NO_ANNOTATIONS, "simulator");
        this.primitiveBooleanAdapter = adapter4;
        JsonAdapter<Integer> adapter5 = moshi.adapter(Integer.class, Util.NO_ANNOTATIONS, "screenDensity");
        this.integerAdapter = adapter5;
    }

    @Override
    public final SentryEventModel.ContextModel.DeviceModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // l holds memory_size and l2 holds free_memory. bool holds low_memory and bool2 holds
        // simulator, whose null after the loop marks that key as never seen.
        Long l = null;
        Long l2 = null;
        Boolean bool = null;
        Boolean bool2 = null;
        Integer num = null;
        String str7 = null;
        String str8 = null;
        while (jsonReader.hasNext()) {
            // Each case stores one value and returns to the loop. The break in cases 0 and 9 has
            // the same effect as continue, because nothing follows the switch inside the loop. A
            // repeated key keeps its last value.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0:
                    str = this.stringAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    str2 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 2:
                    str3 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 3:
                    str4 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 4:
                    str5 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 5:
                    str6 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 6:
                    l = this.longAdapter.fromJson(jsonReader);
                    continue;
                case 7:
                    l2 = this.longAdapter.fromJson(jsonReader);
                    continue;
                case 8:
                    bool = this.boolAdapter.fromJson(jsonReader);
                    continue;
                case 9:
                    bool2 = this.primitiveBooleanAdapter.fromJson(jsonReader);
                    // A JSON null for simulator is rejected here with unexpectedNull, which names
                    // the key, instead of being left to look like a missing key at the end.
                    if (bool2 == null) {
                        throw Util.unexpectedNull("simulator", "simulator", jsonReader);
                    }
                    break;
                case 10:
                    num = this.integerAdapter.fromJson(jsonReader);
                    continue;
                case 11:
                    str7 = this.stringAdapter.fromJson(jsonReader);
                    continue;
                case 12:
                    str8 = this.stringAdapter.fromJson(jsonReader);
                    continue;
            }
        }
        jsonReader.endObject();
        // bool2 is non-null only if a simulator key was read. For example, {"brand":"x"} reaches
        // this check with bool2 null and fails with missingProperty("simulator"), while
        // {"simulator":false} builds a model whose other twelve fields are null.
        if (bool2 != null) {
            return new SentryEventModel.ContextModel.DeviceModel(str, str2, str3, str4, str5, str6, l, l2, bool, bool2, num, str7, str8);
        }
        throw Util.missingProperty("simulator", "simulator", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ContextModel.DeviceModel deviceModel) throws IOException {
        // Writing a null DeviceModel needs the nullSafe() wrapper.
        if (deviceModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("brand");
        this.stringAdapter.toJson(jsonWriter, deviceModel.brand);
        jsonWriter.name("model");
        this.stringAdapter.toJson(jsonWriter, deviceModel.model);
        jsonWriter.name("family");
        this.stringAdapter.toJson(jsonWriter, deviceModel.family);
        jsonWriter.name("architecture");
        this.stringAdapter.toJson(jsonWriter, deviceModel.architecture);
        jsonWriter.name("manufacturer");
        this.stringAdapter.toJson(jsonWriter, deviceModel.manufacturer);
        jsonWriter.name("orientation");
        this.stringAdapter.toJson(jsonWriter, deviceModel.orientation);
        jsonWriter.name("memory_size");
        this.longAdapter.toJson(jsonWriter, deviceModel.memorySize);
        jsonWriter.name("free_memory");
        this.longAdapter.toJson(jsonWriter, deviceModel.freeMemory);
        jsonWriter.name("low_memory");
        this.boolAdapter.toJson(jsonWriter, deviceModel.lowMemory);
        jsonWriter.name("simulator");
        // simulator is written through the primitive adapter, matching how fromJson reads it.
        this.primitiveBooleanAdapter.toJson(jsonWriter, deviceModel.simulator);
        jsonWriter.name("screen_density");
        this.integerAdapter.toJson(jsonWriter, deviceModel.screenDensity);
        jsonWriter.name("screen_dpi");
        this.stringAdapter.toJson(jsonWriter, deviceModel.screenDpi);
        jsonWriter.name("screen_resolution");
        this.stringAdapter.toJson(jsonWriter, deviceModel.screenResolution);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 63 is the label's character count.
        return Strings.capacityString(63, "GeneratedJsonAdapter(SentryEventModel.ContextModel.DeviceModel)");
    }
}
