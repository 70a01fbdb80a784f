package ir.tapsell.mediation.billboard.ad.draw.position;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

/**
 * JsonAdapter for the `Position` class used to serialize and deserialize the class objects via JSON.
 */
public final class PositionJsonAdapter extends JsonAdapter {

    // Cached constructor for the `Position` class
    public volatile Constructor cachedConstructor;

    // Adapter to serialize and deserialize `OrientationPosition` objects
    public final JsonAdapter orientationPositionAdapter;

    // JSON field names to be included during serialization and deserialization
    public final JsonReader.Options options = JsonReader.Options.of("portrait", "landscape");

    /**
     * Constructor to initialize the JsonAdapter with Moshi.
     *
     * @param moshi The Moshi instance used for (de)serialization.
     */
    public PositionJsonAdapter(Moshi moshi) {
        // getClass() makes a null moshi fail at once with NullPointerException.
        moshi.getClass();

        // Retrieve the OrientationPosition TypeAdapter from Moshi
        this.orientationPositionAdapter = moshi.adapter(Position.OrientationPosition.class, EmptySet.INSTANCE, "portrait");
    }

    /**
     * Override the `fromJson` method required for deserialization.
     *
     * @param jsonReader The JsonReader used for reading the JSON data.
     * @return The deserialized `Position` object.
     */
    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            jsonReader.beginObject(); // Start the reading of an object

            // Initialize variables to hold the data for deserialization
            Position.OrientationPosition orientationPosition = null;
            Position.OrientationPosition orientationPosition2 = null;
            // All bits start set. Portrait clears bit 0 (value 1) and landscape clears bit 1
            // (value 2); bits still set at the end mark properties left to Position's defaults.
            int i = -1;

            // Iterate over JSON data keys and values
            while (jsonReader.hasNext()) {
                int k02 = jsonReader.selectName(this.options);

                // Map JSON fields to `Position` object fields
                switch (k02) {
                    // Unknown keys are skipped with their values. A repeated key keeps the last
                    // value.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        orientationPosition = (Position.OrientationPosition) this.orientationPositionAdapter.fromJson(jsonReader);
                        // An explicit null is rejected. Neither key is required, though: an absent
                        // one is left to the default instead of throwing missingProperty.
                        if (orientationPosition == null) {
                            throw Util.unexpectedNull("portrait", "portrait", jsonReader);
                        }
                        i &= -2;
                        break;

                    case 1:
                        orientationPosition2 = (Position.OrientationPosition) this.orientationPositionAdapter.fromJson(jsonReader);
                        if (orientationPosition2 == null) {
                            throw Util.unexpectedNull("landscape", "landscape", jsonReader);
                        }
                        i &= -3;
                        break;
                }
            }
            jsonReader.endObject(); // End the reading of an object

            // Create and return the `Position` object, handle cases with missing fields.
            if (i == -4) {
                // -1 & -2 & -3 = -4 means both keys were read, so neither requireNonNull can throw
                // here.
                return new Position(Objects.requireNonNull(orientationPosition), Objects.requireNonNull(orientationPosition2));
            }

            // Reflection call with default constructor, handling missing fields
            Constructor constructor = this.cachedConstructor;
            // The reflective lookup happens once and is then reused from the volatile field.
            if (constructor == null) {
                Class<Position> cls = Position.class;
                Class<?>[] clsArr = {
                        Position.OrientationPosition.class,
                        Position.OrientationPosition.class,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                };
                constructor = cls.getDeclaredConstructor(clsArr);
                this.cachedConstructor = constructor;
                constructor.getClass();
            }
            // Example: with only portrait present, i = -2, so bit 1 is set and the null passed for
            // landscape is replaced by its default. The trailing null fills the marker parameter.
            Object newInstance = constructor.newInstance(orientationPosition, orientationPosition2, Integer.valueOf(i), null);
            newInstance.getClass();
            return (Position) newInstance;
        } catch (Throwable th) {
            // Reflection's checked exceptions propagate unchanged without a throws clause.
            rethrow(th);
            // Never reached, because rethrow always throws.
            throw null;
        }
    }

    /**
     * Override the `toJson` method required for serialization.
     *
     * @param jsonWriter The JsonWriter used for writing the JSON data.
     * @param obj        The `Position` object to be serialized.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Position position = (Position) obj;
        jsonWriter.getClass();

        // Report a null value instead of writing it.
        if (position == null) {
            // A null value writes nothing, and the message points callers to nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Write the `OrientationPosition` objects to JSON.
        jsonWriter.beginObject();
        jsonWriter.name("portrait");
        this.orientationPositionAdapter.toJson(jsonWriter, position.portrait);
        jsonWriter.name("landscape");
        this.orientationPositionAdapter.toJson(jsonWriter, position.landscape);
        jsonWriter.endObject(); // End the writing of an object
    }

    /**
     * Override the `toString` method to provide a string representation of this JsonAdapter.
     *
     * @return A string with the representation of this JsonAdapter.
     */
    @Override
    public final String toString() {
        // The number equals the text length: 21 for the prefix, 8 for "Position" and 1 for ")"
        // make 30.
        return BillboardUtils.buildString(30, "GeneratedJsonAdapter(Position)");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
