/*
 * Maps Animation.Fade to and from a JSON object with two required keys, values (a list of Float)
 * and config (an AnimationConfig), using Moshi adapters built in the constructor. Neither key has
 * a default, so fromJson needs no mask or reflective constructor and calls the Animation.Fade
 * constructor directly once both are read.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation;

import app.billboard2.BillboardUtils;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

public final class Animation_FadeJsonAdapter extends JsonAdapter {
    /**
     * selectName returns 0 for values, 1 for config and -1 for anything else.
     */
    public final Options options = Options.of("values", "config");
    public final JsonAdapter<AnimationConfig> configAdapter;
    public final JsonAdapter<List<Float>> valuesAdapter;

    public Animation_FadeJsonAdapter(Moshi moshi) {
        // Types.newParameterizedType builds List<Float> so Moshi supplies an adapter for the whole
        // list, not one element.
        this.valuesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Float.class), EmptySet.INSTANCE, "values");
        this.configAdapter = moshi.adapter(AnimationConfig.class, EmptySet.INSTANCE, "config");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();

        List<Float> values = null;
        AnimationConfig config = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(((Animation_FadeJsonAdapter) this).options)) {
                // An unknown key is left unconsumed by selectName, so its name and value are
                // skipped here.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    values = (List<Float>) this.valuesAdapter.fromJson(jsonReader);
                    // An explicit null is reported as an unexpected null, distinct from a missing
                    // key.
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", jsonReader);
                    }
                    break;
                case 1:
                    config = (AnimationConfig) this.configAdapter.fromJson(jsonReader);
                    if (config == null) {
                        throw Util.unexpectedNull("config", "config", jsonReader);
                    }
                    break;
            }
        }
        jsonReader.endObject();

        // Checks run after endObject, values first: input lacking both keys reports values as
        // missing.
        if (values != null) {
            if (config != null) {
                return new Animation.Fade(values, config);
            } else {
                throw Util.missingProperty("config", "config", jsonReader);
            }
        } else {
            throw Util.missingProperty("values", "values", jsonReader);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Animation.Fade fade = (Animation.Fade) value;
        if (fade == null) {
            // Null input is refused; wrap with nullSafe to allow it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("values");
            this.valuesAdapter.toJson(jsonWriter, fade.values);
            jsonWriter.name("config");
            this.configAdapter.toJson(jsonWriter, fade.config);
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(36, "GeneratedJsonAdapter(Animation.Fade)");
    }
}
