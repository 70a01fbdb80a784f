/*
 * A Moshi adapter for Callback.Impression built the same way as the Failure adapter, with the keys
 * tag, url, tryCount, successReport and failureReport. fromJson scans the object in any key order.
 * It skips keys it does not know and throws either on an explicit null or, once the object has
 * closed, on an absent required key. toJson writes the five keys back in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

public final class Callback_ImpressionJsonAdapter extends JsonAdapter<Callback.Impression> {
    /**
     * Cases 0 to 4 in fromJson are indices into this list, so adding or reordering names here
     * means changing the switch too.
     */
    public final JsonReader.Options options = JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport");
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;

    public Callback_ImpressionJsonAdapter(Moshi moshi) {
        super();
        // The tag adapter is also used for url, since both are plain non-null strings.
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "tryCount");
        booleanAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "successReport");
    }

    /**
     * Collects each known field into a local that stays null until its key is read, then checks
     * completeness and builds the Impression.
     */
    @Override
    public final Callback.Impression fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        String tag = null;
        String url = null;
        Integer tryCount = null;
        Boolean successReport = null;
        Boolean failureReport = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // The -1 result marks a name outside the list, and both that name and its value
                // are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    tag = stringAdapter.fromJson(reader);
                    // A value read as null fails straight away as unexpectedNull, naming the
                    // field.
                    if (tag == null) {
                        throw Util.unexpectedNull("tag", "tag", reader);
                    }
                    break;
                case 1:
                    url = stringAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                case 2:
                    // tryCount goes through the primitive int adapter, so a non-integer value
                    // fails inside that adapter rather than here.
                    tryCount = intAdapter.fromJson(reader);
                    if (tryCount == null) {
                        throw Util.unexpectedNull("tryCount", "tryCount", reader);
                    }
                    break;
                case 3:
                    successReport = booleanAdapter.fromJson(reader);
                    if (successReport == null) {
                        throw Util.unexpectedNull("successReport", "successReport", reader);
                    }
                    break;
                case 4:
                    failureReport = booleanAdapter.fromJson(reader);
                    if (failureReport == null) {
                        throw Util.unexpectedNull("failureReport", "failureReport", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Each absent field fails in turn: {"tag":"a","url":"u"} passes the first two checks and
        // fails on tryCount.
        if (tag == null) {
            throw Util.missingProperty("tag", "tag", reader);
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader);
        }
        if (tryCount == null) {
            throw Util.missingProperty("tryCount", "tryCount", reader);
        }
        if (successReport == null) {
            throw Util.missingProperty("successReport", "successReport", reader);
        }
        if (failureReport == null) {
            throw Util.missingProperty("failureReport", "failureReport", reader);
        }
        // The trailing argument is fixed at 0 and is neither read from nor written to JSON.
        return new Callback.Impression(tag, url, tryCount, successReport, failureReport, 0);
    }

    /**
     * Writes the five fields in declaration order, leaving out the constructor's trailing
     * argument.
     */
    @Override
    public final void toJson(JsonWriter writer, Callback.Impression value_) throws IOException {
        // Passing null here throws; wrapping with nullSafe() is needed to write a JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("tag");
        stringAdapter.toJson(writer, value_.tag);
        writer.name("url");
        stringAdapter.toJson(writer, value_.url);
        writer.name("tryCount");
        intAdapter.toJson(writer, value_.tryCount);
        writer.name("successReport");
        booleanAdapter.toJson(writer, value_.successReport);
        writer.name("failureReport");
        booleanAdapter.toJson(writer, value_.failureReport);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(" + "Callback.Impression" + ")";
    }
}
