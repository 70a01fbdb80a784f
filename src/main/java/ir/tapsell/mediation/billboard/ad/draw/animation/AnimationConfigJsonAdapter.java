/*
 * Maps AnimationConfig to and from a JSON object with duration, repeatCount, repeatMode and
 * interpolator, each through its own Moshi adapter. Any of the four keys may be omitted: fromJson
 * clears one mask bit per key it reads and, unless every key was read, passes the mask to
 * AnimationConfig's defaulting constructor, which fills the absent ones with 300 ms, 0, RESTART
 * and LINEAR. A key that is present but null is rejected rather than defaulted. The defaulting
 * constructor is found by reflection once and kept in constructorCache; toJson writes all four
 * keys.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation;

import app.billboard2.BillboardUtils;
import app.billboard2.EasingType;
import app.billboard2.RepeatMode;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.JsonReader.Options;

import time.Duration;

public final class AnimationConfigJsonAdapter extends JsonAdapter {
    /**
     * Holds the (Duration, int, RepeatMode, EasingType, int, DefaultConstructorMarker) constructor
     * after its first lookup.
     */
    public volatile Constructor<AnimationConfig> constructorCache;
    public final JsonAdapter<Duration> durationAdapter;

    /**
     * selectName indexes are 0 duration, 1 repeatCount, 2 repeatMode, 3 interpolator; mask bit
     * values 1, 2, 4 and 8 follow the same order.
     */
    public final Options options = Options.of("duration", "repeatCount", "repeatMode", "interpolator");
    public final JsonAdapter<EasingType> interpolator;
    public final JsonAdapter<RepeatMode> repeatModeAdapter;
    public final JsonAdapter<Integer> repeatCountAdapter;

    public AnimationConfigJsonAdapter(Moshi moshi) {
        this.durationAdapter = moshi.adapter(Duration.class, EmptySet.INSTANCE, "duration");
        // Integer.TYPE asks Moshi for the primitive int adapter, whose result is handled as a
        // boxed Integer here.
        this.repeatCountAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "repeatCount");
        this.repeatModeAdapter = moshi.adapter(RepeatMode.class, EmptySet.INSTANCE, "repeatMode");
        this.interpolator = moshi.adapter(EasingType.class, EmptySet.INSTANCE, "interpolator");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            // A cleared bit marks a defaulted property that was present in the JSON
            int mask = -1;
            jsonReader.beginObject();

            // 0 only fills the int argument when repeatCount is absent; the set mask bit then
            // makes the constructor use its own default, also 0.
            Integer repeatCount = 0;
            RepeatMode repeatMode = null;
            EasingType interpolator = null;
            Duration duration = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(((AnimationConfigJsonAdapter) this).options)) {
                    // Keys outside options, returned as -1, are skipped together with their
                    // values.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        duration = (Duration) this.durationAdapter.fromJson(jsonReader);
                        // A JSON null fails here instead of falling back to the 300 ms default.
                        if (duration == null) {
                            throw Util.unexpectedNull("duration", "duration", jsonReader);
                        } else {
                            // -2 clears the bit with value 1; the other cases clear 2 (-3), 4 (-5)
                            // and 8 (-9).
                            mask &= -2;
                            break;
                        }
                    case 1:
                        repeatCount = (Integer) this.repeatCountAdapter.fromJson(jsonReader);
                        if (repeatCount == null) {
                            throw Util.unexpectedNull("repeatCount", "repeatCount", jsonReader);
                        } else {
                            mask &= -3;
                            break;
                        }
                    case 2:
                        repeatMode = (RepeatMode) this.repeatModeAdapter.fromJson(jsonReader);
                        if (repeatMode == null) {
                            throw Util.unexpectedNull("repeatMode", "repeatMode", jsonReader);
                        } else {
                            mask &= -5;
                            break;
                        }
                    case 3:
                        interpolator = (EasingType) this.interpolator.fromJson(jsonReader);
                        if (interpolator == null) {
                            throw Util.unexpectedNull("interpolator", "interpolator", jsonReader);
                        } else {
                            mask &= -9;
                            break;
                        }
                }
            }
            jsonReader.endObject();

            // -16 is -1 with the four low bits cleared, reached only when all four keys were read;
            // the requireNonNull calls then cannot fail since null values were already rejected.
            if (mask == -16) {
                return new AnimationConfig(Objects.requireNonNull(duration), repeatCount, Objects.requireNonNull(repeatMode), Objects.requireNonNull(interpolator));
            } else {
                Constructor<AnimationConfig> localConstructor = ((AnimationConfigJsonAdapter) this).constructorCache;
                if (localConstructor == null) {
                    Class<AnimationConfig> animationConfigClass = AnimationConfig.class;
                    localConstructor = animationConfigClass.getDeclaredConstructor(Duration.class, Integer.TYPE, RepeatMode.class, EasingType.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    ((AnimationConfigJsonAdapter) this).constructorCache = localConstructor;
                }

                // For input {"repeatCount":2} the mask is -3, so the bits worth 1, 4 and 8 stay
                // set and the result is 300 ms, 2 repeats, RESTART and LINEAR; the null duration,
                // repeatMode and interpolator passed here are replaced by those defaults.
                Object obj = localConstructor.newInstance(duration, repeatCount, repeatMode, interpolator, mask, null);
                return (AnimationConfig) obj;
            }
        } catch (Throwable thrown) {
            // IOExceptions and reflective failures pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        AnimationConfig animationConfig = (AnimationConfig) value;
        if (animationConfig == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("duration");
            this.durationAdapter.toJson(jsonWriter, animationConfig.duration);
            jsonWriter.name("repeatCount");
            // repeatCount is an int and is boxed for the Integer adapter.
            this.repeatCountAdapter.toJson(jsonWriter, animationConfig.repeatCount);
            jsonWriter.name("repeatMode");
            this.repeatModeAdapter.toJson(jsonWriter, animationConfig.repeatMode);
            jsonWriter.name("interpolator");
            this.interpolator.toJson(jsonWriter, animationConfig.interpolator);
            jsonWriter.endObject();
        }
    }

    @Override
    public final String toString() {
        return BillboardUtils.describe(37, "GeneratedJsonAdapter(AnimationConfig)");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
