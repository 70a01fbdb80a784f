/*
 * A Moshi adapter that converts Callback.Custom to and from a JSON object with six keys: tag, url,
 * tryCount, successReport, failureReport and triggerTime. fromJson accepts the keys in any order
 * and skips unknown ones. It fails at once on an explicit null and, after the object closes, on
 * any key that never appeared. toJson writes all six keys in a fixed order through the same
 * per-type adapters fetched from Moshi in the constructor.
 */
package ir.tapsell.mediation.billboard.ad.callback;

import kotlin.collections.EmptySet;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import time.Duration;

public final class Callback_CustomJsonAdapter extends JsonAdapter<Callback.Custom> {
    /**
     * The position of each name here is the index selectName returns, so the switch cases 0 to 5
     * depend on this exact order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("tag", "url", "tryCount", "successReport", "failureReport", "triggerTime");
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Duration> triggerTimeAdapter;

    public Callback_CustomJsonAdapter(Moshi moshi) {
        super();
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "tag");
        // Asking for the primitive int type still yields boxed Integer values, which lets fromJson
        // test the result for null.
        intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "tryCount");
        // One boolean adapter serves both successReport and failureReport.
        booleanAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "successReport");
        triggerTimeAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "triggerTime");
    }

    /**
     * Parses one JSON object, filling a local for each known key and building the callback only
     * when all six are present and non-null.
     */
    @Override
    public final Callback.Custom fromJson(JsonReader reader) throws IOException {
        reader.beginObject();

        // Null in these locals means "not seen yet", which is what the checks after the loop test.
        String tag = null;
        String url = null;
        Integer tryCount = null;
        Boolean successReport = null;
        Boolean failureReport = null;
        Duration triggerTime = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // For an unknown key such as "extra": 5, both the name and its value are consumed
                // so that the next iteration starts cleanly at the following key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key simply overwrites the earlier value, so the last occurrence
                    // wins.
                    tag = stringAdapter.fromJson(reader);
                    // An explicit JSON null is rejected here as unexpectedNull, which is a
                    // different error from an absent key.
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
                case 5:
                    triggerTime = triggerTimeAdapter.fromJson(reader);
                    if (triggerTime == null) {
                        throw Util.unexpectedNull("triggerTime", "triggerTime", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // These checks run only after endObject, so input such as {"tag":"t"} is read to the end
        // and then fails on the missing url first.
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
        if (triggerTime == null) {
            throw Util.missingProperty("triggerTime", "triggerTime", reader);
        }
        // tryCount and both flags are unboxed here, which is safe because the checks above
        // guarantee they are non-null.
        return new Callback.Custom(tag, url, tryCount, successReport, failureReport, triggerTime);
    }

    /**
     * Writes the six keys in the same fixed order whatever order the parsed input used.
     */
    @Override
    public final void toJson(JsonWriter writer, Callback.Custom value_) throws IOException {
        // Null values are refused here, so callers that need to write null must wrap the adapter
        // with nullSafe().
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
        writer.name("triggerTime");
        triggerTimeAdapter.toJson(writer, value_.triggerTime);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(" + "Callback.Custom" + ")";
    }
}
