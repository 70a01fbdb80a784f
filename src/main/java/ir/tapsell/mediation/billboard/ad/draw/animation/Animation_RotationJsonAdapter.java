/*
 * Maps Animation.Rotation to and from a JSON object with values, pivotX, pivotY and config. values
 * and config are required and may not be null; pivotX and pivotY may be omitted, and fromJson
 * tracks their presence in a mask. When both pivots were read it calls the plain constructor,
 * otherwise a reflectively found constructor that takes the mask, cached in constructorCache. One
 * float adapter serves both pivots in reading and writing.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation;

import app.billboard2.BillboardUtils;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

public final class Animation_RotationJsonAdapter extends JsonAdapter {
    /**
     * Set on the first read missing pivotX or pivotY and reused afterwards.
     */
    public volatile Constructor<Animation.Rotation> constructorCache;

    /**
     * Indexes 0 to 3 from selectName follow this order; mask bit values 2 and 4 go with pivotX and
     * pivotY, indexes 1 and 2.
     */
    public final Options options = Options.of("values", "pivotX", "pivotY", "config");
    public final JsonAdapter<AnimationConfig> configAdapter;
    public final JsonAdapter<Float> pivotXAdapter;
    public final JsonAdapter<List<Float>> valuesAdapter;

    public Animation_RotationJsonAdapter(Moshi moshi) {
        this.valuesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Float.class), EmptySet.INSTANCE, "values");
        // Float.TYPE yields the primitive float adapter; it is also used for pivotY.
        this.pivotXAdapter = moshi.adapter(Float.TYPE, EmptySet.INSTANCE, "pivotX");
        this.configAdapter = moshi.adapter(AnimationConfig.class, EmptySet.INSTANCE, "config");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            // A cleared bit marks a defaulted property that was present in the JSON
            int mask = -1;
            jsonReader.beginObject();

            List<Float> values = null;
            // 0.0f only fills the float arguments when a pivot is absent; the mask bit left set
            // marks that pivot as absent for the constructor.
            Float pivotX = 0.0f;
            Float pivotY = 0.0f;
            AnimationConfig config = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(((Animation_RotationJsonAdapter) this).options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // values and config clear no mask bit; their absence is checked after
                        // endObject on both paths.
                        values = (List<Float>) this.valuesAdapter.fromJson(jsonReader);
                        if (values == null) {
                            throw Util.unexpectedNull("values", "values", jsonReader);
                        }
                        break;
                    case 1:
                        pivotX = (Float) this.pivotXAdapter.fromJson(jsonReader);
                        if (pivotX == null) {
                            throw Util.unexpectedNull("pivotX", "pivotX", jsonReader);
                        } else {
                            // Clears the bit with value 2; pivotY below clears the one with value
                            // 4.
                            mask &= -3;
                            break;
                        }
                    case 2:
                        // pivotY is read with the pivotX adapter, as both are plain floats.
                        pivotY = (Float) this.pivotXAdapter.fromJson(jsonReader);
                        if (pivotY == null) {
                            throw Util.unexpectedNull("pivotY", "pivotY", jsonReader);
                        } else {
                            mask &= -5;
                            break;
                        }
                    case 3:
                        config = (AnimationConfig) this.configAdapter.fromJson(jsonReader);
                        if (config == null) {
                            throw Util.unexpectedNull("config", "config", jsonReader);
                        }
                        break;
                }
            }
            jsonReader.endObject();

            // -1 & -3 & -5 = -7: both pivots were present. For
            // {"values":[0,360],"pivotX":0.5,"config":{}} the mask is -3, so the reflective branch
            // runs with pivotY's bit still set.
            if (mask == -7) {
                if (values != null) {
                    if (config != null) {
                        return new Animation.Rotation(values, pivotX, pivotY, config);
                    } else {
                        throw Util.missingProperty("config", "config", jsonReader);
                    }
                } else {
                    throw Util.missingProperty("values", "values", jsonReader);
                }
            } else {
                Constructor<Animation.Rotation> localConstructor = ((Animation_RotationJsonAdapter) this).constructorCache;
                if (localConstructor == null) {
                    Class<Animation.Rotation> rotationClass = Animation.Rotation.class;
                    // Parameters are the primary ones plus an int mask and a marker type; the
                    // lookup happens before values and config are checked, so it is cached even
                    // when the input then fails.
                    localConstructor = rotationClass.getDeclaredConstructor(List.class, Float.TYPE, Float.TYPE, AnimationConfig.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    ((Animation_RotationJsonAdapter) this).constructorCache = localConstructor;
                }

                if (values == null) {
                    throw Util.missingProperty("values", "values", jsonReader);
                } else if (config != null) {
                    // The boxed pivots are unboxed into the float parameters by the reflective
                    // call, and null goes into the marker slot.
                    Object obj = localConstructor.newInstance(values, pivotX, pivotY, config, mask, null);
                    return (Animation.Rotation) obj;
                } else {
                    throw Util.missingProperty("config", "config", jsonReader);
                }
            }
        } catch (Throwable thrown) {
            // Reader, missing-property and reflective exceptions are all rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        Animation.Rotation rotation = (Animation.Rotation) value;
        if (rotation == null) {
            // Null input is refused; a nullSafe wrapper must handle it.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("values");
            this.valuesAdapter.toJson(jsonWriter, rotation.values);
            jsonWriter.name("pivotX");
            this.pivotXAdapter.toJson(jsonWriter, rotation.pivotX);
            jsonWriter.name("pivotY");
            this.pivotXAdapter.toJson(jsonWriter, rotation.pivotY);
            jsonWriter.name("config");
            this.configAdapter.toJson(jsonWriter, rotation.config);
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(40, "GeneratedJsonAdapter(Animation.Rotation)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
