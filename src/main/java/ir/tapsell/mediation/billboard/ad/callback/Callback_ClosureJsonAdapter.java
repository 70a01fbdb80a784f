/*
 * Reads and writes Callback.Closure as JSON for Moshi, mirroring the Click adapter key for key.
 * The constructor prepares a name table and delegate adapters that fromJson and toJson share. The
 * table's order has to agree with the switch case numbers. fromJson collects the five values into
 * nullable locals, then checks after the object ends that each one arrived. toJson writes them
 * back in declaration order.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

import app.billboard2.BillboardUtils;

public final class Callback_ClosureJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter intAdapter;
    public final JsonAdapter booleanAdapter;

    public Callback_ClosureJsonAdapter(Moshi moshi) {
        // Positions here are what selectName returns: tag is 0, url 1, tryCount 2, successReport
        // 3, failureReport 4, and any name not listed gives -1.
        options = JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport");
        // The trailing name argument only labels the property in Moshi's error messages. The
        // boolean delegate is reused for both report flags.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "tryCount");
        booleanAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "successReport");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String str = null;
        String str2 = null;
        Integer num = null;
        Boolean bool = null;
        Boolean bool2 = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unlisted keys are dropped along with their values, so the parse does not fail on
                // extra fields.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A value that is present but JSON null fails at once with unexpectedNull.
                    // When a key occurs twice, the later value wins.
                    str = (String) stringAdapter.fromJson(reader);
                    if (str == null) {
                        throw Util.unexpectedNull("tag", "tag", reader);
                    }
                    break;
                case 1:
                    str2 = (String) stringAdapter.fromJson(reader);
                    if (str2 == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                case 2:
                    num = (Integer) intAdapter.fromJson(reader);
                    if (num == null) {
                        throw Util.unexpectedNull("tryCount", "tryCount", reader);
                    }
                    break;
                case 3:
                    bool = (Boolean) booleanAdapter.fromJson(reader);
                    if (bool == null) {
                        throw Util.unexpectedNull("successReport", "successReport", reader);
                    }
                    break;
                case 4:
                    bool2 = (Boolean) booleanAdapter.fromJson(reader);
                    if (bool2 == null) {
                        throw Util.unexpectedNull("failureReport", "failureReport", reader);
                    }
            }
        }
        reader.endObject();
        // These checks run in field order after endObject, so the error names the first absent
        // key. An object lacking both url and tryCount, for example, is reported as missing url.
        // The unboxing of num and bool happens only after their own checks have passed.
        if (str == null) {
            throw Util.missingProperty("tag", "tag", reader);
        }
        if (str2 == null) {
            throw Util.missingProperty("url", "url", reader);
        }
        if (num == null) {
            throw Util.missingProperty("tryCount", "tryCount", reader);
        }
        int i = num;
        if (bool == null) {
            throw Util.missingProperty("successReport", "successReport", reader);
        }
        boolean z = bool;
        if (bool2 != null) {
            return new Callback.Closure(str, str2, i, z, bool2, 0);
        }
        throw Util.missingProperty("failureReport", "failureReport", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Callback.Closure closure = (Callback.Closure) value;
        if (closure != null) {
            writer.beginObject();
            writer.name("tag");
            stringAdapter.toJson(writer, closure.tag);
            writer.name("url");
            stringAdapter.toJson(writer, closure.url);
            writer.name("tryCount");
            intAdapter.toJson(writer, Integer.valueOf(closure.tryCount));
            writer.name("successReport");
            // The helper is handed the successReport value and the next key name, failureReport.
            // The following line supplies only the failureReport value, which keeps the five keys
            // in declaration order.
            BillboardUtils.writeBooleanAndName(closure.successReport, booleanAdapter, writer, "failureReport");
            booleanAdapter.toJson(writer, Boolean.valueOf(closure.failureReport));
            writer.endObject();
            return;
        }
        // Writing a null Closure fails here rather than producing JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 38 matches the length of the accompanying string.
        return BillboardUtils.describe(38, "GeneratedJsonAdapter(Callback.Closure)");
    }
}
