package app.remoteconfig;

/* Stands in for Firebase Remote Config's (firebase-config) config cache client: holds the latest snapshot. */
public class ConfigProvider {
    private volatile ConfigSnapshot snapshot;

    public ConfigSnapshot getSnapshot() {
        return snapshot;
    }

    public void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
