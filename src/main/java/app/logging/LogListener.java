package app.logging;

/**
 * A callback interface that allows observers to listen to log entries emitted within the library.
 */
public interface LogListener {
    /**
     * Called whenever the library emits a new log event.
     *
     * @param loadState The new log entry.
     */
    void onLog(LoadState loadState);
}
