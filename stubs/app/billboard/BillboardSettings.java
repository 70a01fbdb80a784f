package app.billboard;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public final class BillboardSettings {
    public boolean isEnabled(String appId, BillboardConfig.Flag<Boolean> flag) {
        return (Boolean) flag.get(appId);
    }
}
