package app.signal;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class TimeSignalState {
    private TimeSignal last;

    public synchronized void set(TimeSignal signal) {
        last = signal;
    }

    public synchronized TimeSignal get() {
        return last;
    }

    public synchronized void reset() {
        last = null;
    }
}
