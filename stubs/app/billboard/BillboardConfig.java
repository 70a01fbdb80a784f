package app.billboard;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public final class BillboardConfig {
    /** Whether a failed registration is told apart as retriable, backoff or permanent. */
    public static final Flag<Boolean> classifyTriggerErrors = new Flag<>(true);
    /** The backoff delay, in seconds, past which retries stop until the next trigger. */
    public static final Flag<Integer> maxRetryDelay = new Flag<>(512);

    private BillboardConfig() {
    }

    public static final class Flag<T> {
        private final T defaultValue;

        Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The value for the given app; no remote flags here, so the default. */
        public Object get(Object appId) {
            return defaultValue;
        }
    }
}
