package app.clock;

/** A synced time, with how long ago (in ms) the sync it comes from took place. */
public final class ClockReading {
    public final long time;
    public final Long age;

    public ClockReading(long time, Long age) {
        this.time = time;
        this.age = age;
    }
}
