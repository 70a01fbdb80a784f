/*
 * Converts ProxyData to and from a JSON object with a string "host" and an integer "port". Reading
 * walks the object's names, matches each against the prepared options and hands the value to the
 * Moshi adapter kept for that field. Both fields must be present and non-null, and any other name
 * is skipped. Writing emits the two fields in a fixed order and rejects a null value.
 */
package ir.tapsell.mediation.proxy;


import app.util.Strings;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class ProxyDataJsonAdapter extends JsonAdapter {
    public final JsonAdapter hostAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter portAdapter;

    public ProxyDataJsonAdapter(Moshi moshi) {
        super();
        // selectName returns the position in this list, so "host" is 0 and "port" is 1; the case
        // labels in fromJson depend on this order.
        this.options = JsonReader.Options.of("host", "port");
        this.hostAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "host");
        this.portAdapter = moshi.adapter(Integer.TYPE, Util.NO_ANNOTATIONS, "port");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String host = null;
        Integer port = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // A name not in the options gives -1, and the name and its whole value are skipped, so
            // unknown keys do not fail the read.
            if(index == -1) {
                reader.skipName();
                reader.skipValue();
                continue;
            }

            switch(index) {
                case 0:
                    host = (String) this.hostAdapter.fromJson(reader);
                    // An explicit JSON null for a present key fails here, while an absent key is
                    // caught only after the object ends. If a key repeats, the last value wins.
                    if(host == null) {
                        throw Util.unexpectedNull("host", "host", reader);
                    }

                    break;
                case 1:
                    port = (Integer) this.portAdapter.fromJson(reader);
                    if(port == null) {
                        throw Util.unexpectedNull("port", "port", reader);
                    }

                    break;
                default:
                    break;
            }
        }

        reader.endObject();
        if(host == null) {
            throw Util.missingProperty("host", "host", reader);
        }

        if(port == null) {
            throw Util.missingProperty("port", "port", reader);
        }

        return new ProxyData(host, port);
    }

    @Override
    public final void toJson(JsonWriter writer, Object object) throws IOException {
        ProxyData data = (ProxyData)object;
        if(data != null) {
            writer.beginObject();
            writer.name("host");
            this.hostAdapter.toJson(writer, data.host);
            writer.name("port");
            // The int field is boxed because the adapter obtained for Integer.TYPE takes an
            // Object.
            this.portAdapter.toJson(writer, Integer.valueOf(data.port));
            writer.endObject();
            return;
        }

        // A null value is refused rather than written as JSON null; the message points to wrapping
        // the adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return Strings.capacityString(31, "GeneratedJsonAdapter(ProxyData)");
    }
}
