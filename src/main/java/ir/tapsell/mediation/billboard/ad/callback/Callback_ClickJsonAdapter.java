/*
 * Converts JSON objects to and from Callback.Click for Moshi. The constructor builds a name table
 * and one delegate adapter per value type, and both fromJson and toJson depend on them, so the
 * table's order must match the switch cases below. Reading accepts the five keys in any order and
 * builds a Click only after every key has been seen with a non-null value. Writing emits the same
 * five keys in a fixed order.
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

public final class Callback_ClickJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter intAdapter;
    public final JsonAdapter booleanAdapter;

    public Callback_ClickJsonAdapter(Moshi moshi) {
        // selectName returns a key's position in this table, from 0 for tag to 4 for
        // failureReport, or -1 for any other name. The switch cases rely on this exact order.
        options = JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport");
        // The last argument names the property in Moshi's error messages, and EmptySet means no
        // qualifier annotations. One boolean delegate serves both flags.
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
                // An unknown key is skipped together with its value, so extra JSON fields are
                // tolerated rather than rejected.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null throws at once. A repeated key overwrites the earlier
                    // value without complaint.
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
        // Absent keys are checked in declaration order, so only the first one missing is reported.
        // For example, an object with tag, url, tryCount 3 and successReport true but no
        // failureReport fails naming failureReport.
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
            return new Callback.Click(str, str2, i, z, bool2, 0);
        }
        throw Util.missingProperty("failureReport", "failureReport", reader);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Callback.Click click = (Callback.Click) value;
        if (click != null) {
            writer.beginObject();
            writer.name("tag");
            stringAdapter.toJson(writer, click.tag);
            writer.name("url");
            stringAdapter.toJson(writer, click.url);
            writer.name("tryCount");
            intAdapter.toJson(writer, Integer.valueOf(click.tryCount));
            writer.name("successReport");
            // The helper receives the successReport value and the failureReport name. The next
            // line writes only the failureReport value, so the keys come out as tag, url,
            // tryCount, successReport, failureReport.
            BillboardUtils.writeBooleanAndName(click.successReport, booleanAdapter, writer, "failureReport");
            booleanAdapter.toJson(writer, Boolean.valueOf(click.failureReport));
            writer.endObject();
            return;
        }
        // A null value is rejected here rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 36 equals the length of the string passed with it.
        return BillboardUtils.describe(36, "GeneratedJsonAdapter(Callback.Click)");
    }
}
