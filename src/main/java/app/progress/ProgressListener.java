package app.progress;

/**
 * Told of each entry saved under a key.
 */
public interface ProgressListener {
    void saveEntry(String key, String value);
}
