/*
 * Reads and writes a modules object with a single JSON key, which maps to
 * ModulesModel.tapsellVersion. Reading skips every other key and fails if that key is null or
 * never appears. Writing always emits exactly that one key.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class SentryEventModel_ModulesModelJsonAdapter extends JsonAdapter<SentryEventModel.ModulesModel> {

    public final JsonAdapter<String> tapsellVersionAdapter;

    /**
     * With a single option, selectName returns 0 for that key and -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("Tapsell");

    public SentryEventModel_ModulesModelJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.tapsellVersionAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "tapsellVersion");
    }

    @Override
    public SentryEventModel.ModulesModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k0 == 0 && ((str = this.tapsellVersionAdapter.fromJson(jsonReader)) == null)) {
                throw Util.unexpectedNull("tapsellVersion", "Tapsell", jsonReader);
            }
        }
        jsonReader.endObject();
        // str can be null here only if the key never appeared, since a null value would already
        // have thrown inside the loop.
        if (str != null) {
            return new SentryEventModel.ModulesModel(str);
        }
        throw Util.missingProperty("tapsellVersion", "Tapsell", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SentryEventModel.ModulesModel modulesModel) throws IOException {
        jsonWriter.getClass();
        if (modulesModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("Tapsell");
            this.tapsellVersionAdapter.toJson(jsonWriter, modulesModel.tapsellVersion);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The first argument, 51, equals the length of the label string.
        return Strings.capacityString(51, "GeneratedJsonAdapter(SentryEventModel.ModulesModel)");
    }
}
