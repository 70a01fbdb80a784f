package app.request;

/**
 * Told when a request value was stored or saved.
 */
public interface RequestErrorHandler {
    void onStored(String key);

    void onSaved(String key, String value);
}
