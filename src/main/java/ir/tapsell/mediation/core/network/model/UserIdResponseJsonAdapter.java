/*
 * Moshi adapter that turns a JSON object with a required, non-null userId string into a
 * UserIdResponse and back. Reading walks the object's keys once, skips unknown ones, and builds
 * the response only if userId was seen. Writing emits just that one key, or throws for a null
 * value.
 */
package ir.tapsell.mediation.core.network.model;


import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


import app.util.Strings;

@SuppressWarnings("unchecked")
public final class UserIdResponseJsonAdapter extends JsonAdapter {

    /**
     * selectName returns 0 here for the userId key and -1 for any other key, which is what
     * fromJson branches on.
     */
    public final JsonReader.Options options = JsonReader.Options.of("userId");

    public final JsonAdapter stringAdapter;

    public UserIdResponseJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        this.stringAdapter = moshi.adapter(String.class, empty, "userId");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        UserIdResponse userIdResponse = (UserIdResponse) obj;
        jsonWriter.getClass();
        if (userIdResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("userId");
            this.stringAdapter.toJson(jsonWriter, (Object) userIdResponse.userId);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k0 == 0 && (str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("userId", "userId", jsonReader);
            }
        }
        jsonReader.endObject();
        if (str != null) {
            return new UserIdResponse(str);
        }
        throw Util.missingProperty("userId", "userId", jsonReader);
    }

    @Override
    public final String toString() {
        return Strings.capacityString(36, "GeneratedJsonAdapter(UserIdResponse)");
    }
}
