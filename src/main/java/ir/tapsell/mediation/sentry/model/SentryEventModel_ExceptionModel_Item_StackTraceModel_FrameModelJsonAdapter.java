/*
 * Converts stack-frame objects to and from JSON with Moshi, mapping the keys filename, module,
 * in_app, function and lineno onto FrameModel. Reading collects each known key into a nullable
 * local and skips unknown keys. After the object closes, it checks that module, in_app, function
 * and lineno all appeared before building the frame; filename alone may be absent or null. Writing
 * emits all five keys in a fixed order. The delegate adapters are fetched once from Moshi in the
 * constructor and shared by both directions.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

import ir.tapsell.mediation.sentry.model.SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel;

public final class SentryEventModel_ExceptionModel_Item_StackTraceModel_FrameModelJsonAdapter extends JsonAdapter<FrameModel> {
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> filenameAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * Key order here fixes the indices that selectName returns in fromJson: 0 filename, 1 module,
     * 2 in_app, 3 function, 4 lineno. Reordering these names means renumbering the switch cases.
     */
    public final JsonReader.Options options = JsonReader.Options.of("filename", "module", "in_app", "function", "lineno");

    public SentryEventModel_ExceptionModel_Item_StackTraceModel_FrameModelJsonAdapter(Moshi moshi) {
        // filename gets its own String delegate while module and function share stringAdapter, and
        // only the shared one's results are null-checked.
        filenameAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "filename");
        stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "module");
        // Boolean.TYPE and Integer.TYPE request primitive adapters, but their fromJson results
        // come back boxed, which is why the loop still tests them for null.
        booleanAdapter = moshi.adapter(Boolean.TYPE, Util.NO_ANNOTATIONS, "inApp");
        intAdapter = moshi.adapter(Integer.TYPE, Util.NO_ANNOTATIONS, "lineNumber");
    }

    @Override
    public final FrameModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        // Every local starts null, so after the loop a null required value can only mean its key
        // never appeared, because an explicit null throws inside the loop.
        Boolean inApp = null;
        String filename = null;
        String module = null;
        String function = null;
        Integer lineNumber = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(options)) {
                // Index -1 means the name matched no option; both the name and its whole value are
                // skipped, so nested content under unknown keys is consumed too.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    filename = filenameAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    module = stringAdapter.fromJson(jsonReader);
                    // An explicit JSON null for a required key fails here with unexpectedNull, a
                    // different error from the missingProperty raised after the loop when the key
                    // is absent.
                    if (module == null) {
                        throw Util.unexpectedNull("module", "module", jsonReader);
                    }
                    break;
                case 2:
                    inApp = booleanAdapter.fromJson(jsonReader);
                    if (inApp == null) {
                        throw Util.unexpectedNull("inApp", "in_app", jsonReader);
                    }
                    break;
                case 3:
                    function = stringAdapter.fromJson(jsonReader);
                    if (function == null) {
                        throw Util.unexpectedNull("function", "function", jsonReader);
                    }
                    break;
                case 4:
                    lineNumber = intAdapter.fromJson(jsonReader);
                    if (lineNumber == null) {
                        throw Util.unexpectedNull("lineNumber", "lineno", jsonReader);
                    }
                    break;
            }
        }
        jsonReader.endObject();
        if (module == null) {
            throw Util.missingProperty("module", "module", jsonReader);
        }
        if (inApp == null) {
            throw Util.missingProperty("inApp", "in_app", jsonReader);
        }
        // This unboxing runs only after the null check above, so it cannot throw.
        boolean booleanValue = inApp;
        if (function == null) {
            throw Util.missingProperty("function", "function", jsonReader);
        }
        if (lineNumber == null) {
            throw Util.missingProperty("lineNumber", "lineno", jsonReader);
        }
        int intValue = lineNumber;
        // Example: {"module":"m","in_app":true,"function":"f","lineno":12} yields FrameModel(null,
        // "m", true, "f", 12), since filename was never set.
        return new FrameModel(filename, module, booleanValue, function, intValue);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, FrameModel frameModel) throws IOException {
        jsonWriter.getClass();
        // A null frame is rejected rather than written as JSON null; output that may be null needs
        // this adapter wrapped with nullSafe().
        if (frameModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("filename");
        filenameAdapter.toJson(jsonWriter, frameModel.filename);
        jsonWriter.name("module");
        stringAdapter.toJson(jsonWriter, frameModel.module);
        jsonWriter.name("in_app");
        booleanAdapter.toJson(jsonWriter, frameModel.inApp);
        jsonWriter.name("function");
        stringAdapter.toJson(jsonWriter, frameModel.function);
        jsonWriter.name("lineno");
        intAdapter.toJson(jsonWriter, frameModel.lineNumber);
        jsonWriter.endObject();
    }

    public final String toString() {
        // The first argument, 85, equals the length of the label string.
        return Strings.capacityString(85, "GeneratedJsonAdapter(SentryEventModel.ExceptionModel.Item.StackTraceModel.FrameModel)");
    }
}
