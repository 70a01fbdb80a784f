/*
 * Converts SentryEventModel.ExceptionModel.Item to and from a JSON object with three optional
 * String keys, type, value and module, and one required key, stacktrace, which goes to the
 * StackTraceModel adapter from Moshi. fromJson reads the keys in any order, skips unknown ones,
 * rejects a null or missing stacktrace and builds the item after the object closes. toJson writes
 * the four keys in options order.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


public final class SentryEventModel_ExceptionModel_ItemJsonAdapter extends JsonAdapter<SentryEventModel.ExceptionModel.Item> {

    public final JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> stackTraceAdapter;

    public final JsonAdapter<String> stringAdapter;
    /**
     * The indices type 0, value 1, module 2 and stacktrace 3 drive the branches in fromJson.
     */
    public final JsonReader.Options options;

    public SentryEventModel_ExceptionModel_ItemJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("type", "value", "module", "stacktrace");
        // This one String adapter serves all three String keys despite its "type" label.
        JsonAdapter<String> adapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "type");
        this.stringAdapter = adapter;
        JsonAdapter<SentryEventModel.ExceptionModel.Item.StackTraceModel> adapter2 = moshi.adapter(SentryEventModel.ExceptionModel.Item.StackTraceModel.class, Util.NO_ANNOTATIONS, "stacktrace");
        this.stackTraceAdapter = adapter2;
    }

    @Override
    public final SentryEventModel.ExceptionModel.Item fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        SentryEventModel.ExceptionModel.Item.StackTraceModel stackTraceModel = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2) {
                        str3 = this.stringAdapter.fromJson(jsonReader);
                    } else if (selectName == 3) {
                        // The whole nested stacktrace object is handed to stackTraceAdapter. A
                        // null result is rejected here by name instead of being treated as an
                        // absent key.
                        SentryEventModel.ExceptionModel.Item.StackTraceModel fromJson = this.stackTraceAdapter.fromJson(jsonReader);
                        if (fromJson != null) {
                            stackTraceModel = fromJson;
                        } else {
                            throw Util.unexpectedNull("stacktrace", "stacktrace", jsonReader);
                        }
                    }
                } else {
                    str2 = this.stringAdapter.fromJson(jsonReader);
                }
            } else {
                str = this.stringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For example, {"type":"E","stacktrace":{...}} builds an item with value and module null.
        // Without stacktrace, this ends in missingProperty("stacktrace").
        if (stackTraceModel != null) {
            return new SentryEventModel.ExceptionModel.Item(str, str2, str3, stackTraceModel);
        }
        throw Util.missingProperty("stacktrace", "stacktrace", jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ExceptionModel.Item item) throws IOException {
        // A null Item can only be written through the nullSafe() wrapper.
        if (item == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, item.type);
        jsonWriter.name("value");
        this.stringAdapter.toJson(jsonWriter, item.value);
        jsonWriter.name("module");
        this.stringAdapter.toJson(jsonWriter, item.module);
        jsonWriter.name("stacktrace");
        this.stackTraceAdapter.toJson(jsonWriter, item.stacktrace);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 58 is the label's character count.
        return Strings.capacityString(58, "GeneratedJsonAdapter(SentryEventModel.ExceptionModel.Item)");
    }
}
