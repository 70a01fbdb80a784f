/*
 * Converts Visibility to and from a JSON object with two required boolean keys. The constructor
 * builds the key table and gets a boolean delegate from Moshi. fromJson matches each key against
 * that table and holds the values until the object ends. toJson writes both keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import app.billboard2.BillboardUtils;

public final class VisibilityJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * The key order here sets the indexes selectName returns, portrait 0 and landscape 1, and the
     * switch in fromJson relies on them.
     */
    public final Options options;

    @Override
    public final String toString() {
        return BillboardUtils.buildString(32, "GeneratedJsonAdapter(Visibility)");
    }

    public VisibilityJsonAdapter(Moshi moshi) {

        options = Options.of("portrait", "landscape");
        booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "portrait");
    }

    @Override
    public final Visibility fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed so that null can mean the key has not been seen yet.
        Boolean portrait = null;
        Boolean landscape = null;
        while (reader.hasNext()) {

            switch (reader.selectName(this.options)) {
                // A key outside the table gives -1, and its name and value are both skipped, so
                // extra fields are ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    portrait = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (portrait == null) {
                        throw Util.unexpectedNull("portrait", "portrait", reader);
                    }
                    break;
                case 1:
                    landscape = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (landscape == null) {
                        throw Util.unexpectedNull("landscape", "landscape", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // These checks run only after endObject, so a key may appear anywhere in the object, and a
        // repeated key keeps its last value.
        if (portrait == null) {
            throw Util.missingProperty("portrait", "portrait", reader);
        }
        if (landscape == null) {
            throw Util.missingProperty("landscape", "landscape", reader);
        }
        return new Visibility(portrait, landscape);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        Visibility visibility = (Visibility) obj;

        if (visibility != null) {
            writer.beginObject();
            writer.name("portrait");
            // writes the portrait value, then the "landscape" name
            BillboardUtils.writeBooleanThenName(visibility.portrait, this.booleanAdapter, writer, "landscape");
            // Writes the landscape value after the helper above has emitted its name, giving for
            // example {"portrait":true,"landscape":false}.
            this.booleanAdapter.toJson(writer, visibility.landscape);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
