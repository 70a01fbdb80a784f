/*
 * Reads and writes SentryEventModel.ContextModel.AppModel as a flat JSON object of six keys, using
 * three shared adapters: one for the three String keys, one for the Long versionCode and one for
 * the two Integer keys, minSdk and targetSdk. fromJson collects values into locals by key index
 * and builds the model once the object closes. toJson emits all six keys in the same order as
 * options. Every key is optional on read, and an absent key becomes null.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


public final class SentryEventModel_ContextModel_AppModelJsonAdapter extends JsonAdapter<SentryEventModel.ContextModel.AppModel> {

    public final JsonAdapter<Integer> integerAdapter;

    public final JsonAdapter<Long> longAdapter;
    /**
     * The positions here (name 0, packageName 1, versionName 2, versionCode 3, minSdk 4, targetSdk
     * 5) are the indices matched in fromJson's nested branches.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public SentryEventModel_ContextModel_AppModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("name", "packageName", "versionName", "versionCode", "minSdk", "targetSdk");
        // One String adapter serves name, packageName and versionName, and one Integer adapter
        // serves both minSdk and targetSdk. The labels "name" and "minSdk" do not limit which keys
        // use them.
        JsonAdapter<String> adapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        this.stringAdapter = adapter;
        JsonAdapter<Long> adapter2 = moshi.adapter(Long.class, Util.NO_ANNOTATIONS, "versionCode");
        this.longAdapter = adapter2;
        JsonAdapter<Integer> adapter3 = moshi.adapter(Integer.class, Util.NO_ANNOTATIONS, "minSdk");
        this.integerAdapter = adapter3;
    }

    @Override
    public final SentryEventModel.ContextModel.AppModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        // Boxed Long and Integer locals let an absent number stay null instead of defaulting to 0.
        Long l = null;
        Integer num = null;
        Integer num2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName == 3) {
                            l = this.longAdapter.fromJson(jsonReader);
                        } else if (selectName == 4) {
                            num = this.integerAdapter.fromJson(jsonReader);
                        } else if (selectName == 5) {
                            num2 = this.integerAdapter.fromJson(jsonReader);
                        }
                    } else {
                        str3 = this.stringAdapter.fromJson(jsonReader);
                    }
                } else {
                    str2 = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                str = this.stringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // The constructor arguments follow the options order, so str, str2 and str3 are name,
        // packageName and versionName.
        return new SentryEventModel.ContextModel.AppModel(str, str2, str3, l, num, num2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ContextModel.AppModel appModel) throws IOException {
        // Same top-level null rule as the other adapters: wrap with nullSafe() to write a null
        // AppModel.
        if (appModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, appModel.name);
        jsonWriter.name("packageName");
        this.stringAdapter.toJson(jsonWriter, appModel.packageName);
        jsonWriter.name("versionName");
        this.stringAdapter.toJson(jsonWriter, appModel.versionName);
        jsonWriter.name("versionCode");
        this.longAdapter.toJson(jsonWriter, appModel.versionCode);
        jsonWriter.name("minSdk");
        this.integerAdapter.toJson(jsonWriter, appModel.minSdk);
        jsonWriter.name("targetSdk");
        this.integerAdapter.toJson(jsonWriter, appModel.targetSdk);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 60 is the label's character count.
        return Strings.capacityString(60, "GeneratedJsonAdapter(SentryEventModel.ContextModel.AppModel)");
    }
}
