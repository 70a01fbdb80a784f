package realtime;

/* Stands in for Firebase Remote Config's (firebase-config) fetch handler that the realtime connection asks for new templates. */
public class ConfigFetcher {
    public long lastFetchedVersion;

    public void fetchNewer(long templateVersion) {
        if (templateVersion > lastFetchedVersion) {
            lastFetchedVersion = templateVersion;
        }
    }
}
