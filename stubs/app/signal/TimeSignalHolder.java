package app.signal;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class TimeSignalHolder {
    public final Object lock = new Object();
    public Object pending;
    public int attempts;
}
