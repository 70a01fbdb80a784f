/*
 * Converts Animation.Scale values to and from JSON objects with the keys valuesOfX, valuesOfY,
 * pivotX, pivotY and config, handing each value to a Moshi adapter built once in the constructor.
 * fromJson accepts the keys in any order, skips unknown keys and rejects explicit nulls. The two
 * lists and config are required, but pivotX and pivotY may be absent. A bitmask records which
 * pivots were read: if both were read, the plain constructor runs; otherwise a defaults
 * constructor is found by reflection, cached in cachedConstructor and called with the mask. toJson
 * writes all five keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import com.squareup.moshi.internal.Util;


import app.billboard2.BillboardUtils;

// JSON adapter that reads and writes Animation.Scale values
public final class Animation_ScaleJsonAdapter extends JsonAdapter {
    /**
     * Volatile so that a constructor looked up by one thread is visible to later fromJson calls on
     * other threads; it stays null until a pivot is first missing.
     */
    public volatile Constructor cachedConstructor;
    public final JsonAdapter configAdapter;
    public final JsonAdapter floatAdapter;
    public final JsonAdapter floatListAdapter;

    // JsonReader.Options contains field names for reading and writing JSON data
    public final JsonReader.Options options = JsonReader.Options.of("valuesOfX", "valuesOfY", "pivotX", "pivotY", "config");

    public Animation_ScaleJsonAdapter(Moshi moshi) {
        // Fails fast with a NullPointerException if no Moshi instance is given.
        moshi.getClass();

        // Initialize JsonAdapters for different data types
        ParameterizedType type = Types.newParameterizedType(List.class, Float.class);
        // No qualifier annotations, so Moshi returns its plain adapters for these types.
        EmptySet annotations = EmptySet.INSTANCE;

        // The third argument is only the property name used in error messages; this one adapter
        // also reads and writes valuesOfY.
        this.floatListAdapter = moshi.adapter(type, annotations, "valuesOfX");
        // Float.TYPE asks for the primitive float adapter, and pivotY reuses it.
        this.floatAdapter = moshi.adapter(Float.TYPE, annotations, "pivotX");
        this.configAdapter = moshi.adapter(AnimationConfig.class, annotations, "config");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();

            // Initialize variables for temporary storage
            Float f10 = 0.0f;
            jsonReader.beginObject();
            Float f11 = f10;
            // The 0.0f start values are only placeholders; while a pivot's mask bit stays set, the
            // defaults constructor supplies that value instead.
            Float f12 = f11;

            // Start reading JSON with a loop to parse through each element
            List list = null;
            List list2 = null;
            AnimationConfig animationConfig = null;
            // All bits start set, meaning nothing is read yet; reading pivotX clears bit value 4
            // and reading pivotY clears bit value 8.
            int i = -1;

            while (jsonReader.hasNext()) {
                // selectName gives the key's index in options, or -1 for an unknown key, which it
                // leaves unconsumed, so case -1 must skip both the name and the value.
                int k02 = jsonReader.selectName(this.options);
                switch (k02) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        list2 = (List) this.floatListAdapter.fromJson(jsonReader);
                        if (list2 == null) {
                            // An explicit JSON null for a required value fails here, before the
                            // missing-property checks that run after the loop.
                            throw Util.unexpectedNull("valuesOfX", "valuesOfX", jsonReader);
                        }
                        break;
                    case 1:
                        list = (List) this.floatListAdapter.fromJson(jsonReader);
                        if (list == null) {
                            throw Util.unexpectedNull("valuesOfY", "valuesOfY", jsonReader);
                        }
                        break;
                    case 2:
                        f11 = (Float) this.floatAdapter.fromJson(jsonReader);
                        if (f11 == null) {
                            throw Util.unexpectedNull("pivotX", "pivotX", jsonReader);
                        }
                        // Example: -1 & -5 = -5, which clears only pivotX's bit.
                        i &= -5;
                        break;
                    case 3:
                        f12 = (Float) this.floatAdapter.fromJson(jsonReader);
                        if (f12 == null) {
                            throw Util.unexpectedNull("pivotY", "pivotY", jsonReader);
                        }
                        // After both pivots are read, -5 & -9 = -13, which is the value checked
                        // after the loop.
                        i &= -9;
                        break;
                    case 4:
                        animationConfig = (AnimationConfig) this.configAdapter.fromJson(jsonReader);
                        if (animationConfig == null) {
                            throw Util.unexpectedNull("config", "config", jsonReader);
                        }
                        break;
                }
            }

            // After reading the JSON, check if we have all the mandatory fields
            jsonReader.endObject();

            // Example: if only pivotX is read, i ends at -5, not -13, so control falls through to
            // the reflective path with pivotY's bit still set.
            if (i == -13) {
                // Both pivot values were read, so the regular constructor is called directly.
                if (list2 == null) {
                    throw Util.missingProperty("valuesOfX", "valuesOfX", jsonReader);
                }
                if (list == null) {
                    throw Util.missingProperty("valuesOfY", "valuesOfY", jsonReader);
                }
                float floatValue = f11;
                float floatValue2 = f12;
                AnimationConfig animationConfig2 = animationConfig;
                if (animationConfig2 == null) {
                    throw Util.missingProperty("config", "config", jsonReader);
                }
                return new Animation.Scale(list2, list, floatValue, floatValue2, animationConfig2);
            }

            // A pivot value is missing, so the defaults constructor is used with the bitmask of present values.
            Constructor constructor = this.cachedConstructor;
            if (constructor == null) {
                Class<Animation.Scale> cls = Animation.Scale.class;
                Class<?>[] clsArr = new Class[7];
                clsArr[0] = List.class;
                clsArr[1] = List.class;
                clsArr[2] = Float.TYPE;
                clsArr[3] = Float.TYPE;
                clsArr[4] = AnimationConfig.class;
                clsArr[5] = Integer.TYPE;
                clsArr[6] = Util.DEFAULT_CONSTRUCTOR_MARKER;

                // Parameter order is the five properties, then the int mask, then the marker type;
                // if no such constructor exists, the thrown exception reaches the catch below.
                constructor = cls.getDeclaredConstructor(clsArr);
                this.cachedConstructor = constructor;
                constructor.getClass();
            }

            // Check if any mandatory field is missing and throw an exception if needed.
            if (list2 == null) {
                throw Util.missingProperty("valuesOfX", "valuesOfX", jsonReader);
            }
            if (list == null) {
                throw Util.missingProperty("valuesOfY", "valuesOfY", jsonReader);
            }
            if (animationConfig == null) {
                throw Util.missingProperty("config", "config", jsonReader);
            }

            // Use the constructor to create the Animation.Scale object and return it.
            Object newInstance = constructor.newInstance(list2, list, f11, f12, animationConfig, Integer.valueOf(i), null);
            newInstance.getClass();
            return (Animation.Scale) newInstance;
        } catch (Throwable th) {
            // rethrow uses a generic cast so checked reflection exceptions leave this method
            // unwrapped, even though fromJson declares none; throw null is never reached.
            rethrow(th);
            throw null;
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // Write the JSON representation of the Animation.Scale object into the writer.
        Animation.Scale scale = (Animation.Scale) obj;
        jsonWriter.getClass();

        // Null values fail here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (scale == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();

        jsonWriter.name("valuesOfX");
        this.floatListAdapter.toJson(jsonWriter, scale.valuesOfX);
        jsonWriter.name("valuesOfY");
        this.floatListAdapter.toJson(jsonWriter, scale.valuesOfY);
        jsonWriter.name("pivotX");
        this.floatAdapter.toJson(jsonWriter, scale.pivotX);
        jsonWriter.name("pivotY");
        this.floatAdapter.toJson(jsonWriter, scale.pivotY);
        jsonWriter.name("config");
        this.configAdapter.toJson(jsonWriter, scale.config);

        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // Return a string representation of the JSON adapter for the Animation.Scale class.
        return BillboardUtils.buildString(37, "GeneratedJsonAdapter(Animation.Scale)");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Rethrow the given throwable, casting it to the specified exception type.
        throw (T) th;
    }
}
