package app.signal;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class TimeSignalAdapter {
    public final TimeSignalMapper mapper;
    public final Factories factories;
    public final int kind;

    public TimeSignalAdapter(TimeSignalMapper mapper, Factories factories, int kind) {
        this.mapper = mapper;
        this.factories = factories;
        this.kind = kind;
    }
}
