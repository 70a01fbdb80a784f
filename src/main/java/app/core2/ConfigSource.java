package app.core2;

import time.Duration;

/**
 * Reads the SDK config by key, each with the value used when the key is absent.
 */
public interface ConfigSource extends AppStatus {
    boolean o(String key, boolean defaultValue);

    int p(int defaultValue, String key);

    String q(String key, String defaultValue);

    Duration r(String key, Duration defaultValue);
}
