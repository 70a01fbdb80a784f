package measurement;

import app.billboard.AppIdKey;
import app.billboard.BillboardSettings;
import app.billboard.UriSourceStore;

/*
 * Stands in for the Firebase measurement client's trigger-URI registration (play-services-measurement,
 * served only under obfuscated names and not from Maven Central): the pieces app.fid.FidStore's
 * registration callback (onSuccess/onFailure, sendUriSources) uses.
 */
public class BillboardComponent {
    public final UriSourceStore uriSourceStore = new UriSourceStore();
    public final BillboardSettings settings = new BillboardSettings();
    public final AppIdKey log = new AppIdKey();
    private final Identity identity;

    public BillboardComponent(String appId) {
        this.identity = new Identity(appId);
    }

    public Identity identity() {
        return identity;
    }

    public static void requireReady(AppIdKey log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        public String appId() {
            return appId;
        }
    }
}
