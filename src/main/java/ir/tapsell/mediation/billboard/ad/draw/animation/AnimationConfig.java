package ir.tapsell.mediation.billboard.ad.draw.animation;

import app.billboard2.EasingType;
import app.billboard2.RepeatMode;

import com.squareup.moshi.JsonClass;

import time.Duration;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @property duration Animation duration
 * @property repeatCount Animation repeat count
 * @property repeatMode Animation repeat mode
 * @property interpolator Easing type
 */
@JsonClass(generateAdapter = true)
public final class AnimationConfig {
    public final Duration duration;
    public final RepeatMode repeatMode;
    public final int repeatCount;
    public final EasingType interpolator;

    /**
     * The parameter order (duration, repeatCount, repeatMode, interpolator) differs from the field
     * order. The adapter's reflective lookup lists the parameters in this order.
     */
    public AnimationConfig(Duration duration, int repeatCount, RepeatMode repeatMode, EasingType interpolator) {
        this.duration = duration;
        this.repeatCount = repeatCount;
        this.repeatMode = repeatMode;
        this.interpolator = interpolator;
    }

    /**
     * Used by the adapter when keys are absent: each set bit of the mask puts the default in place
     * of its argument (300 ms, no repeat, RESTART, LINEAR).
     */
    public AnimationConfig(Duration duration, int repeatCount, RepeatMode repeatMode, EasingType interpolator, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Duration(300L, TimeUnit.MILLISECONDS) : duration,
                (mask & 2) != 0 ? 0 : repeatCount,
                (mask & 4) != 0 ? RepeatMode.RESTART : repeatMode,
                (mask & 8) != 0 ? EasingType.LINEAR : interpolator);
    }

    @Override
    public final boolean equals(Object o) {
        // duration is compared with equals. repeatMode and interpolator are compared by identity.
        if (this != o) {
            if (!(((o instanceof AnimationConfig) && (duration.equals(((AnimationConfig) o).duration)) && (repeatCount == ((AnimationConfig) o).repeatCount) && (repeatMode == ((AnimationConfig) o).repeatMode) && (interpolator == ((AnimationConfig) o).interpolator))))
                return false;
            else return true;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31³·duration + 31²·repeatCount + 31·repeatMode + interpolator, wrapping on
        // overflow. For example, hashes 1, 2, 3, 4 give 29791 + 1922 + 93 + 4 = 31810.
        int i = (31 * duration.hashCode());
        i = (31 * (repeatCount + i));
        i = (31 * (repeatMode.hashCode() + i));
        return (interpolator.hashCode() + i);
    }

    @Override
    public final String toString() {
        return "AnimationConfig(duration=" + duration + ", repeatCount=" + repeatCount + ", repeatMode=" + repeatMode + ", interpolator=" + interpolator + ")";
    }
}
