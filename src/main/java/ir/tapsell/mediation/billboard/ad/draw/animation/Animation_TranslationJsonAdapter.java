package ir.tapsell.mediation.billboard.ad.draw.animation;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

/**
 * Adapter for Animation.Translation. Every property is required, so unlike the Scale adapter it
 * needs no bit mask and no reflective defaults constructor.
 */
public final class Animation_TranslationJsonAdapter extends JsonAdapter {

    // JsonAdapters for List of Floats and AnimationConfig
    public final JsonAdapter configAdapter;
    public final JsonAdapter floatListAdapter;

    // Options for parsing JSON values, each option is mapped to a specific JSON key
    public final JsonReader.Options options = JsonReader.Options.of("valuesOfX", "valuesOfY", "config");

    public Animation_TranslationJsonAdapter(Moshi moshi) {
        // getClass() makes a null moshi fail at once with NullPointerException.
        moshi.getClass();

        // Create a JsonAdapter for List of Floats by calling the `moshi.adapter` method
        ParameterizedType type = Types.newParameterizedType(List.class, Float.class);
        EmptySet annotations = EmptySet.INSTANCE;

        // The same List<Float> adapter reads and writes both valuesOfX and valuesOfY.
        this.floatListAdapter = moshi.adapter(type, annotations, "valuesOfX");

        // Create a JsonAdapter for AnimationConfig by calling the `moshi.adapter` method
        this.configAdapter = moshi.adapter(AnimationConfig.class, annotations, "config");
    }


    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();

        // Begin reading the JSON object
        jsonReader.beginObject();

        // Initialize variables to store parsed values
        List list = null;
        List list2 = null;
        AnimationConfig animationConfig = null;

        // Iterate through the JSON tokens and parse the values
        while (jsonReader.hasNext()) {
            int k02 = jsonReader.selectName(this.options);
            switch (k02) {
                // Unknown keys are skipped with their values. A repeated key keeps the last value
                // read.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    list = (List) this.floatListAdapter.fromJson(jsonReader);
                    // An explicit JSON null throws here. An absent key is caught after endObject
                    // as a missing property.
                    if (list == null) {
                        throw Util.unexpectedNull("valuesOfX", "valuesOfX", jsonReader);
                    }
                    break;
                case 1:
                    list2 = (List) this.floatListAdapter.fromJson(jsonReader);
                    if (list2 == null) {
                        throw Util.unexpectedNull("valuesOfY", "valuesOfY", jsonReader);
                    }
                    break;
                case 2:
                    animationConfig = (AnimationConfig) this.configAdapter.fromJson(jsonReader);
                    if (animationConfig == null) {
                        throw Util.unexpectedNull("config", "config", jsonReader);
                    }
                    break;
            }
        }

        // Finish reading the JSON object
        jsonReader.endObject();

        // If certain values are missing, throw an error
        if (list == null) {
            throw Util.missingProperty("valuesOfX", "valuesOfX", jsonReader);
        }
        if (list2 == null) {
            throw Util.missingProperty("valuesOfY", "valuesOfY", jsonReader);
        }
        if (animationConfig == null) {
            throw Util.missingProperty("config", "config", jsonReader);
        }

        // Create and return an Animation.Translation object using the parsed values
        return new Animation.Translation(list, list2, animationConfig);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Animation.Translation translation = (Animation.Translation) obj;
        jsonWriter.getClass();

        // A null Translation object is reported instead of written
        if (translation == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Begin writing the JSON object
        jsonWriter.beginObject();

        // Write each property of the Translation object as key-value pairs
        jsonWriter.name("valuesOfX");
        // All three keys are always written, in this fixed order.
        this.floatListAdapter.toJson(jsonWriter, translation.valuesOfX);
        jsonWriter.name("valuesOfY");
        this.floatListAdapter.toJson(jsonWriter, translation.valuesOfY);
        jsonWriter.name("config");
        this.configAdapter.toJson(jsonWriter, translation.config);

        // Finish writing the JSON object
        jsonWriter.endObject();
    }

    /**
     * The number equals the text length: 21 for the prefix, 21 for "Animation.Translation" and 1
     * for ")" make 43.
     */
    @Override
    public final String toString() {
        // Return a string representation of the JsonAdapter
        return BillboardUtils.buildString(43, "GeneratedJsonAdapter(Animation.Translation)");
    }

}
