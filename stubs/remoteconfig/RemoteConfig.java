// Stand-in for Firebase Remote Config (not served on Maven Central): its container storage, the
// executor its continuations run on, and the container last activated.
package remoteconfig;

import configinternal.ConfigContainer;
import configinternal.ConfigStorage;

import java.util.concurrent.Executor;

public final class RemoteConfig {
    public final ConfigStorage configStorage;
    public final Executor executor;
    public volatile ConfigContainer activated;

    public RemoteConfig(ConfigStorage configStorage, Executor executor) {
        this.configStorage = configStorage;
        this.executor = executor;
    }
}
