// Stand-in for Firebase Remote Config's config container (not served on Maven Central): fetched
// values with the time they were fetched.
package configinternal;

import java.util.Date;
import java.util.Map;

public final class ConfigContainer {
    public final Map<String, String> configs;
    public final Date timestamp;

    public ConfigContainer(Map<String, String> configs, Date timestamp) {
        this.configs = configs;
        this.timestamp = timestamp;
    }
}
