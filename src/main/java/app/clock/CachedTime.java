package app.clock;

/**
 * The time of the last sync: the device's wall-clock time and elapsed-realtime at that moment, and
 * the offset the time server gave against the device's clock.
 */
public final class CachedTime {
    public final long currentTime;
    public final long elapsedTime;
    public final long offset;

    public CachedTime(long currentTime, long elapsedTime, long offset) {
        this.currentTime = currentTime;
        this.elapsedTime = elapsedTime;
        this.offset = offset;
    }
}
