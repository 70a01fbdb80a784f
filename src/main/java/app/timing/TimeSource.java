package app.timing;

/** A trusted source of the current time, in ms since the epoch; null while it has no reading. */
public interface TimeSource {
    Long currentTime();
}
