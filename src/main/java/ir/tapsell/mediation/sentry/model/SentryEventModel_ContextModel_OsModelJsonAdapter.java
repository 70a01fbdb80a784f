/*
 * Converts SentryEventModel.ContextModel.OsModel to and from a JSON object with the keys name,
 * version, versionCode and rooted. Both String keys share one adapter, versionCode uses Moshi's
 * primitive int adapter and rooted uses a nullable Boolean adapter. fromJson accepts the keys in
 * any order and skips unknown ones, but it requires a non-null versionCode: a JSON null fails as
 * soon as it is read, and an object without the key fails after the closing brace. toJson writes
 * all four keys in options order.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


public final class SentryEventModel_ContextModel_OsModelJsonAdapter extends JsonAdapter<SentryEventModel.ContextModel.OsModel> {

    public final JsonAdapter<Boolean> boolAdapter;
    /**
     * The positions name 0, version 1, versionCode 2 and rooted 3 are the indices tested in
     * fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Integer> primitiveIntAdapter;

    public final JsonAdapter<String> stringAdapter;

    public SentryEventModel_ContextModel_OsModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("name", "version", "versionCode", "rooted");
        JsonAdapter<String> adapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        this.stringAdapter = adapter;
        // Integer.TYPE selects the primitive int adapter, while rooted below uses Boolean.class so
        // that it may stay null.
        JsonAdapter<Integer> adapter2 = moshi.adapter(Integer.TYPE, Util.NO_ANNOTATIONS, "versionCode");
        this.primitiveIntAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, Util.NO_ANNOTATIONS, "rooted");
        this.boolAdapter = adapter3;
    }

    @Override
    public final SentryEventModel.ContextModel.OsModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        // num stays null until versionCode is read, which lets the check after the loop tell a
        // missing key apart from a present one.
        Integer num = null;
        Boolean bool = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2) {
                        num = this.primitiveIntAdapter.fromJson(jsonReader);
                        // Throws at once for a JSON null versionCode, naming the key.
                        if (num == null) {
                            throw Util.unexpectedNull("versionCode", "versionCode", jsonReader);
                        }
                    } else if (selectName == 3) {
                        bool = this.boolAdapter.fromJson(jsonReader);
                    }
                } else {
                    str2 = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                str = this.stringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For example, {"name":"x","versionCode":33} builds a model with version and rooted null,
        // while {"name":"x"} ends here with missingProperty("versionCode").
        if (num != null) {
            return new SentryEventModel.ContextModel.OsModel(str, str2, num, bool);
        }
        throw Util.missingProperty("versionCode", "versionCode", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ContextModel.OsModel osModel) throws IOException {
        // A null OsModel can only be written through the nullSafe() wrapper.
        if (osModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, osModel.name);
        jsonWriter.name("version");
        this.stringAdapter.toJson(jsonWriter, osModel.version);
        jsonWriter.name("versionCode");
        this.primitiveIntAdapter.toJson(jsonWriter, osModel.versionCode);
        jsonWriter.name("rooted");
        this.boolAdapter.toJson(jsonWriter, osModel.rooted);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 59 is the label's character count.
        return Strings.capacityString(59, "GeneratedJsonAdapter(SentryEventModel.ContextModel.OsModel)");
    }
}
