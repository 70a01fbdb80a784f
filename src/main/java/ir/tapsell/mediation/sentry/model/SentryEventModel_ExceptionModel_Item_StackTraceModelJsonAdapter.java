/*
 * Reads and writes SentryEventModel.ExceptionModel.Item.StackTraceModel as a JSON object with one
 * required key, "frames", a list whose elements go through the adapter Moshi provides for
 * FrameModel. fromJson skips every other key and fails if frames is null or missing. toJson writes
 * only frames.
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


public final class SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter extends JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> {
    /**
     * With a single key, selectName returns 0 for "frames" and -1 for any other name.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>> listAdapter;

    public SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("frames");
        // The parameterized List type makes Moshi read and write each element as a FrameModel.
        JsonAdapter<List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>> adapter = moshi.adapter(Types.newParameterizedType(List.class, SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel.class), Util.NO_ANNOTATIONS, "frames");
        this.listAdapter = adapter;
    }

    @Override
    public final SentryEventModel.ExceptionModel.Item.StackTraceModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel> list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (list = (List) this.listAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("frames", "frames", jsonReader);
            }
        }
        jsonReader.endObject();
        // An empty array passes here as an empty list. Only a missing key reaches missingProperty.
        if (list != null) {
            return new SentryEventModel.ExceptionModel.Item.StackTraceModel(list);
        }
        throw Util.missingProperty("frames", "frames", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ExceptionModel.Item.StackTraceModel stackTraceModel) throws IOException {
        // A null StackTraceModel can only be written through the nullSafe() wrapper.
        if (stackTraceModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("frames");
        this.listAdapter.toJson(jsonWriter, stackTraceModel.frames);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 74 is the label's character count.
        return Strings.capacityString(74, "GeneratedJsonAdapter(SentryEventModel.ExceptionModel.Item.StackTraceModel)");
    }
}
