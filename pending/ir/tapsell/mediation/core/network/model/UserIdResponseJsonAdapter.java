package ir.tapsell.mediation.core.network.model;

import collections.Annotations;

import internal.Util;

import java.io.IOException;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import app.core4.TaggedHolder;

import app.util.Strings;

/**
 * Maps the single JSON key userId onto UserIdResponse. The key is required and may not be null.
 */
@SuppressWarnings("unchecked")
public final class UserIdResponseJsonAdapter extends JsonAdapter {

    public final TaggedHolder options = TaggedHolder.ofNames("userId");

    public final JsonAdapter stringAdapter;

    public UserIdResponseJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Annotations empty = Annotations.EMPTY;
        this.stringAdapter = moshi.adapter(String.class, empty, "userId");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        UserIdResponse userIdResponse = (UserIdResponse) obj;
        jsonWriter.getClass();
        if (userIdResponse != null) {
            jsonWriter.d();
            jsonWriter.S("userId");
            this.stringAdapter.toJson(jsonWriter, (Object) userIdResponse.userId);
            jsonWriter.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        jsonReader.getClass();
        jsonReader.d();
        String str = null;
        while (jsonReader.Q()) {
            // The branch numbers are positions in options, and index 0 is userId. Reordering the
            // names there must be matched here.
            int k0 = jsonReader.k0(this.options);
            if (k0 == -1) {
                jsonReader.m0();
                jsonReader.n0();
            } else if (k0 == 0 && (str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                throw Util.l("userId", "userId", jsonReader);
            }
        }
        jsonReader.B();
        // Reaching the throw below means userId never appeared in the object.
        if (str != null) {
            return new UserIdResponse(str);
        }
        throw Util.f("userId", "userId", jsonReader);
    }

    @Override
    public final String toString() {
        // 36 equals the length of the literal: 21 + 14 + 1.
        return Strings.buildString(36, "GeneratedJsonAdapter(UserIdResponse)");
    }
}
