package realtime;

/* Stands in for Firebase Remote Config's (firebase-config) metadata client: the realtime backoff state. */
public class ConfigMetadata {
    public int failedStreams;
    public long backoffEndMillis;
}
