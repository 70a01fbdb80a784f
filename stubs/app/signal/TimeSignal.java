package app.signal;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class TimeSignal {
    public final long timeMillis;
    public final long elapsedRealtimeMillis;

    public TimeSignal(long timeMillis, long elapsedRealtimeMillis) {
        this.timeMillis = timeMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }
}
