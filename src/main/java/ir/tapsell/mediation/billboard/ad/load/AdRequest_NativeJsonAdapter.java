/*
 * Maps a native ad request to a one-key JSON object, zoneId, and back. Parsing loops over every
 * name in the object, reading zoneId through the String delegate and discarding any other name
 * together with its value. A null zoneId fails at once, while an absent one fails after the
 * closing brace. Writing produces exactly the inherited zone id.
 */
package ir.tapsell.mediation.billboard.ad.load;

import kotlin.collections.EmptySet;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import ir.tapsell.mediation.billboard.ad.load.AdRequest;

import app.billboard2.BillboardUtils;

public final class AdRequest_NativeJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public AdRequest_NativeJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.options = JsonReader.Options.of("zoneId");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "zoneId");
    }

    @Override // moshi.JsonAdapter
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            // Only zoneId can match, giving 0. Every other key gives -1, so
            // {"zoneId":"n","size":3} keeps "n" and drops size.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A repeated zoneId key replaces the value read earlier.
                    str = (String) this.stringAdapter.fromJson(jsonReader);
                    if (str == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", jsonReader);
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Reaching here with str still null means the key never appeared, which is reported as a
        // missing property rather than a null value.
        if (str != null) {
            return new AdRequest$Native(str);
        }
        throw Util.missingProperty("zoneId", "zoneId", jsonReader);
    }

    @Override
    public final String toString() {
        return BillboardUtils.buildString(38, "GeneratedJsonAdapter(AdRequest.Native)");
    }

    @Override // moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        AdRequest adRequest = (AdRequest$Native) obj;
        jsonWriter.getClass();
        // When the request is null, no JSON is started and the NullPointerException below is
        // thrown.
        if (adRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("zoneId");
            this.stringAdapter.toJson(jsonWriter, adRequest.zoneId);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
