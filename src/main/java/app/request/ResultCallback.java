package app.request;

/**
 * Receives a value stored under a key.
 */
public interface ResultCallback {
    void storeValue(String key, String value);
}
