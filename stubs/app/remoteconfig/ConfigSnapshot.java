package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/* Stands in for Firebase Remote Config's (firebase-config) fetched config container: the values, the rollouts metadata and the template version. */
public final class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray rolloutsMetadata;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject configs, JSONArray rolloutsMetadata, long templateVersion) {
        this.configs = configs;
        this.rolloutsMetadata = rolloutsMetadata;
        this.templateVersion = templateVersion;
    }
}
