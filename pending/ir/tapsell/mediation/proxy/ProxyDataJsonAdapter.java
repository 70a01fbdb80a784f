package ir.tapsell.mediation.proxy;

import ac.v_2;

import app.mediation.MediatorUtils;

import java.io.IOException;

import o9.JsonAdapter;
import o9.JsonReader;
import o9.JsonWriter;
import o9.Moshi;

import p9.Util;

public final class ProxyDataJsonAdapter extends JsonAdapter {
    public final JsonAdapter hostAdapter;
    public final s0.a_2 options;
    public final JsonAdapter portAdapter;

    public ProxyDataJsonAdapter(Moshi moshi) {
        super();
        // The order of these names fixes the index selectName returns: 0 is "host" and 1 is
        // "port". Reordering them means swapping the switch cases to match.
        this.options = s0.a_2.m("host", "port");
        this.hostAdapter = moshi.adapter(String.class, v_2.a, "host");
        this.portAdapter = moshi.adapter(Integer.TYPE, v_2.a, "port");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        reader.beginObject();
        String host = null;
        Integer port = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped along with their values, so extra fields in the JSON do not
            // make parsing fail.
            if(index == -1) {
                reader.skipName();
                reader.skipValue();
                continue;
            }

            switch(index) {
                case 0:
                    host = (String) this.hostAdapter.fromJson(reader);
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
        // Both fields are required. An explicit JSON null already failed above with
        // unexpectedNull; a key that never appeared fails here with missingProperty.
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
            this.portAdapter.toJson(writer, Integer.valueOf(data.port));
            writer.endObject();
            return;
        }

        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        return MediatorUtils.lookupString(31, "GeneratedJsonAdapter(ProxyData)");
    }
}
