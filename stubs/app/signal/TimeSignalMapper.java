package app.signal;

import android.os.SystemClock;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class TimeSignalMapper {
    public static final TimeSignalMapper INSTANCE = new TimeSignalMapper();

    private TimeSignalMapper() {
    }

    /** The current time the signal gives: its time plus the elapsed realtime since it was taken. */
    public long currentTime(TimeSignal signal) {
        return signal.timeMillis + SystemClock.elapsedRealtime() - signal.elapsedRealtimeMillis;
    }
}
