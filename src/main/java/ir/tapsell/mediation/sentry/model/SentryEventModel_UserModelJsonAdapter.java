/*
 * Converts user objects to and from JSON with the keys consent_status, advertising_id and
 * android_id, using one shared String adapter for all three. No key is required: any may be absent
 * or null, and unknown keys are skipped. Writing emits all three keys, each possibly null.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader;

public final class SentryEventModel_UserModelJsonAdapter extends JsonAdapter<SentryEventModel.UserModel> {

    public final JsonAdapter<String> stringAdapter;

    /**
     * selectName indices: 0 consent_status, 1 advertising_id, 2 android_id.
     */
    public final JsonReader.Options options = JsonReader.Options.of("consent_status", "advertising_id", "android_id");

    public SentryEventModel_UserModelJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "consentStatus");
    }

    @Override
    public SentryEventModel.UserModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        // str holds consent_status, str3 advertising_id and str2 android_id, which is why they are
        // passed in the order str, str3, str2.
        String str = null;
        String str2 = null;
        String str3 = null;
        // A repeated key overwrites the earlier value, including with null, since nothing here is
        // null-checked.
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 != -1) {
                if (k0 != 0) {
                    if (k0 != 1) {
                        if (k0 == 2) {
                            str2 = this.stringAdapter.fromJson(jsonReader);
                        }
                    } else {
                        str3 = this.stringAdapter.fromJson(jsonReader);
                    }
                } else {
                    str = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // An empty object {} yields a UserModel with all three values null.
        return new SentryEventModel.UserModel(str, str3, str2);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SentryEventModel.UserModel userModel) throws IOException {
        jsonWriter.getClass();
        if (userModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("consent_status");
            this.stringAdapter.toJson(jsonWriter, userModel.consentStatus);
            jsonWriter.name("advertising_id");
            this.stringAdapter.toJson(jsonWriter, userModel.advertisingId);
            jsonWriter.name("android_id");
            this.stringAdapter.toJson(jsonWriter, userModel.androidId);
            jsonWriter.endObject();
            return;
        }
        // A null model is rejected rather than written as JSON null; wrap with nullSafe() to allow
        // null output.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        return Strings.capacityString(48, "GeneratedJsonAdapter(SentryEventModel.UserModel)");
    }
}
