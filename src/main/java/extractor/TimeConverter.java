package extractor;

/**
 * Turns a time in microseconds into the seek target of a binary-search seeker (a sample number for
 * FLAC streams).
 */
public interface TimeConverter {
    long timeUsToTargetTime(long timeUs);
}
