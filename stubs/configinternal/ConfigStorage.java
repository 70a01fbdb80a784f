// Stand-in for Firebase Remote Config's container storage (not served on Maven Central): the
// written container and the in-memory copy, with the executor storage work runs on.
package configinternal;

import java.util.concurrent.Executor;

public final class ConfigStorage {
    public final Executor executor;
    private ConfigContainer stored;
    private ConfigContainer cached;

    public ConfigStorage(Executor executor) {
        this.executor = executor;
    }

    public synchronized Void write(ConfigContainer container) {
        stored = container;
        return null;
    }

    public synchronized void setCache(ConfigContainer container) {
        cached = container;
    }

    public synchronized ConfigContainer get() {
        return cached != null ? cached : stored;
    }
}
