/*
 * An immutable pair of a playback position and a duration in milliseconds, with equality by value.
 * toString also derives a percentage of progress and the remaining time.
 */
package app.billboard2;

import zalbero.TapsellHelper;

public final class PlaybackPosition {
    public final long position;
    public final long duration;

    public PlaybackPosition(long positionMs, long durationMs) {
        this.position = positionMs;
        this.duration = durationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PlaybackPosition)) {
                return false;
            }
            PlaybackPosition playbackPosition = (PlaybackPosition) obj;
            if (position != playbackPosition.position) {
                return false;
            }
            if (duration != playbackPosition.duration) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Each long is folded into an int as high bits XOR low bits, and the two results are
        // combined with multiplier 31.
        return ((int) (position ^ (position >>> 0x20))) * 0x1f + ((int) (duration ^ (duration >>> 0x20)));
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Position(");
        stringBuilder.append("position=").append(this.position);
        stringBuilder.append(", ");
        stringBuilder.append("duration=").append(this.duration);
        stringBuilder.append(", ");
        long total = this.duration;
        stringBuilder.append("progress=");
        long current = this.position;
        // For example, position 30000 and duration 120000 give 3000000 / 120000 = 25. A duration
        // of 0 or less prints 0 instead of dividing.
        stringBuilder.append(total > 0L ? (int)(current * 100 / total) : 0);
        stringBuilder.append(", ");
        stringBuilder.append("remainingTime=");
        // Remaining time is shown in whole seconds, truncated: 120000 - 30000 gives 90 seconds,
        // and 1500 ms left gives 1. A position at or past the duration shows zero.
        if (total > current) {
            stringBuilder.append(TapsellHelper.durationOfSeconds((total - current) / 1000));
        } else {
            stringBuilder.append(TapsellHelper.durationOfSeconds(0L));
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }


}
