/*
 * Reads and writes OnClick.External as a JSON object with one required string key, url. The
 * constructor builds the key table and a String delegate from Moshi. fromJson scans every key and
 * skips unknown ones, while toJson emits exactly that one key.
 */
package ir.tapsell.mediation.billboard.ad.element;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class OnClick_ExternalJsonAdapter extends JsonAdapter {
    public final JsonAdapter<String> stringAdapter;
    public final Options options;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(38, "GeneratedJsonAdapter(OnClick.External)");
    }

    public OnClick_ExternalJsonAdapter(Moshi moshi) {

        options = Options.of("url");
        stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "url");
    }

    @Override
    public final OnClick.External fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Stays null until a url key is read, so null after the loop means the key never appeared.
        String str = null;
        while (reader.hasNext()) {

            switch (reader.selectName(this.options)) {
                // Unrecognised keys are dropped together with their values, so
                // {"url":"x","extra":1} still yields an External holding "x".
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    str = (String) this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for url fails here, while an absent url fails only
                    // after the object is closed.
                    if (str == null) {
                        throw Util.unexpectedNull("url", "url", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (str != null) {
            return new OnClick.External(str);
        }
        throw Util.missingProperty("url", "url", reader);

    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        OnClick.External external = (OnClick.External) obj;

        if (external != null) {
            writer.beginObject();
            writer.name("url");
            stringAdapter.toJson(writer, external.url);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
