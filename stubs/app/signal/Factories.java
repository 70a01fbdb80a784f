package app.signal;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class Factories {
    public final String name;

    public Factories(String name) {
        this.name = name;
    }
}
