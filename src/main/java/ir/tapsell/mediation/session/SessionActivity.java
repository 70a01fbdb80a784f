/*
 * Holds one named session activity with its current and original start times and an accumulated
 * duration, serialized through a generated Moshi adapter. name and originalStartTime are fixed at
 * construction, while startTime and duration can be reassigned. equals and hashCode include all
 * four fields, so changing the mutable ones changes both equality and the hash.
 */
package ir.tapsell.mediation.session;

import time.Duration;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class SessionActivity {

    public final String name;

    public long duration;

    public Duration startTime;

    public final Duration originalStartTime;

    public SessionActivity(@Json(name = "name") String name, @Json(name = "startTime") Duration startTime,
            @Json(name = "originalStartTime") Duration originalStartTime, @Json(name = "duration") long duration) {
        this.name = name;
        this.duration = duration;
        this.startTime = startTime;
        this.originalStartTime = originalStartTime;
    }

    /**
     * copy builds a new instance purely from its four arguments and reads nothing from the current
     * instance.
     */
    public final SessionActivity copy(@Json(name = "name") String name, @Json(name = "startTime") Duration startTime,
            @Json(name = "originalStartTime") Duration originalStartTime, @Json(name = "duration") long duration) {
        return new SessionActivity(name, startTime, originalStartTime, duration);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionActivity)) {
            return false;
        }
        SessionActivity activity = (SessionActivity) other;
        // Two activities are equal only when name, both start times and duration all match.
        return name.equals(activity.name) && startTime.equals(activity.startTime)
                && originalStartTime.equals(activity.originalStartTime) && duration == activity.duration;
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        result = result * 31 + startTime.hashCode();
        result = result * 31 + originalStartTime.hashCode();
        // Folds the 64-bit duration into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does; for example, a duration of 1 contributes 1.
        return result * 31 + (int) (duration ^ (duration >>> 32));
    }

    @Override
    public final String toString() {
        // The text includes name, originalStartTime and duration but not startTime.
        return "SessionActivity(name='" + name + "', originalStartTime='" + originalStartTime + "', duration=" + duration;
    }

    public final String getActivityName() {
        return name;
    }
}
