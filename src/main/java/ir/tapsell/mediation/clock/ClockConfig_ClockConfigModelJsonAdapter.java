/*
 * Moshi adapter that reads and writes ClockConfig$ClockConfigModel as a JSON object with a single
 * ntpHosts array of strings. The constructor prepares the name options and a List<String> adapter
 * from the given Moshi. fromJson walks the object's fields, decoding ntpHosts and skipping unknown
 * names, and toJson writes the one field back out.
 */
package ir.tapsell.mediation.clock;


import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;


public final class ClockConfig_ClockConfigModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter ntpHostsAdapter;

    @Override
    public final String toString() {
        return Strings.capacityString(50, "GeneratedJsonAdapter(ClockConfig.ClockConfigModel)");
    }

    public ClockConfig_ClockConfigModelJsonAdapter(Moshi moshi) {
        // Option index 0 matches ntpHosts, and selectName returns -1 for any other name.
        JsonReader.Options names = JsonReader.Options.of("ntpHosts");
        this.options = names;
        Type listType = Types.newParameterizedType(List.class, String.class);
        JsonAdapter listAdapter = moshi.adapter(listType, Util.NO_ANNOTATIONS, "ntpHosts");
        this.ntpHostsAdapter = listAdapter;
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List ntpHostsValue = null;

        while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                // Unknown keys are skipped together with their values, so extra fields in the
                // input are tolerated.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    ntpHostsValue = (List)this.ntpHostsAdapter.fromJson(reader);
                    // An explicit null for ntpHosts fails at once instead of being treated as a
                    // missing field.
                    if (ntpHostsValue == null) {
                        throw Util.unexpectedNull("ntpHosts", "ntpHosts", reader);
                    }
            }
        }

        reader.endObject();
        // A missing ntpHosts is also an error once the object ends. For {"ntpHosts":["a"],"x":1}
        // the model holds ["a"], while {} throws. If the key repeats, the last value wins.
        if (ntpHostsValue != null) {
            return new ClockConfig$ClockConfigModel(ntpHostsValue);
        } else {
            throw Util.missingProperty("ntpHosts", "ntpHosts", reader);
        }
    }

    @Override
    public final void toJson(JsonWriter out, Object value_) throws IOException {
        ClockConfig$ClockConfigModel value_1 = (ClockConfig$ClockConfigModel)value_;
        // A null model is rejected here, so nullable output needs the nullSafe wrapper.
        if (value_1 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        out.beginObject();
        out.name("ntpHosts");
        JsonAdapter hostsAdapter = this.ntpHostsAdapter;
        List hosts = value_1.ntpHosts;
        hostsAdapter.toJson(out, hosts);
        out.endObject();
    }
}
