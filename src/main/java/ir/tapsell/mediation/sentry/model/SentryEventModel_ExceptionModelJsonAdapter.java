/*
 * Reads and writes SentryEventModel.ExceptionModel as a JSON object whose single required key,
 * "values", holds a list of exception items. Each item is handled through a List adapter from
 * Moshi. fromJson fails if "values" is null or absent and skips every other key.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;
import java.util.List;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;


public final class SentryEventModel_ExceptionModelJsonAdapter extends JsonAdapter<SentryEventModel.ExceptionModel> {
    public final JsonReader.Options options;

    /**
     * Built from a parameterized List type so that each element is read and written by the adapter
     * Moshi finds for ExceptionModel.Item.
     */
    public final JsonAdapter<List<SentryEventModel.ExceptionModel.Item>> listAdapter;

    public SentryEventModel_ExceptionModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("values");
        JsonAdapter<List<SentryEventModel.ExceptionModel.Item>> adapter = moshi.adapter(Types.newParameterizedType(List.class, SentryEventModel.ExceptionModel.Item.class), Util.NO_ANNOTATIONS, "values");
        this.listAdapter = adapter;
    }

    @Override
    public final SentryEventModel.ExceptionModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<SentryEventModel.ExceptionModel.Item> list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (list = (List) this.listAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("values", "values", jsonReader);
            }
        }
        jsonReader.endObject();
        // For example, {"values":[]} builds a model with an empty list, while {} ends in
        // missingProperty("values").
        if (list != null) {
            return new SentryEventModel.ExceptionModel(list);
        }
        throw Util.missingProperty("values", "values", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ExceptionModel exceptionModel) throws IOException {
        if (exceptionModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("values");
        this.listAdapter.toJson(jsonWriter, exceptionModel.values);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 53 is the label's character count.
        return Strings.capacityString(53, "GeneratedJsonAdapter(SentryEventModel.ExceptionModel)");
    }
}
