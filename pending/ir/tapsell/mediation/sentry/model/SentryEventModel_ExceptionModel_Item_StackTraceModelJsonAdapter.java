package ir.tapsell.mediation.sentry.model;

import annotations.Annotations;

import java.io.IOException;
import java.util.List;

import app.util.Strings;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Types;

import moshiinternal.Util;

import app.core4.TaggedHolder;

/**
 * Holds the frame list under the single required key "frames".
 */
public final class SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter extends JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> {
    public final TaggedHolder options;

    public final JsonAdapter<List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>> listAdapter;

    public SentryEventModel_ExceptionModel_Item_StackTraceModelJsonAdapter(Moshi moshi) {
        this.options = TaggedHolder.ofNames("frames");
        // The parameterized List type routes each element through the FrameModel adapter.
        JsonAdapter<List<SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel>> adapter = moshi.adapter(Types.newParameterizedType(List.class, SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel.class), Annotations.NONE, "frames");
        this.listAdapter = adapter;
    }

    @Override
    public final SentryEventModel.ExceptionModel.Item.StackTraceModel fromJson(JsonReader jsonReader) {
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
        // A missing "frames" key fails here, after the object is consumed.
        if (list != null) {
            return new SentryEventModel.ExceptionModel.Item.StackTraceModel(list);
        }
        throw Util.missingProperty("frames", "frames", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ExceptionModel.Item.StackTraceModel stackTraceModel) throws IOException {
        // Nothing is written for a null model.
        if (stackTraceModel == null) {
            okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("frames");
        this.listAdapter.toJson(jsonWriter, stackTraceModel.frames);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 74 is the length of the literal below.
        return Strings.build(74, "GeneratedJsonAdapter(SentryEventModel.ExceptionModel.Item.StackTraceModel)");
    }
}
