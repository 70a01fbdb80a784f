package io.elbevia.sdk.core.internal;

public abstract class ConfigRepository {

    /**
     * Get default SDK config.
     *
     * @return a WTConfig object.
     */
    public static WTConfig getDefault() {
        // Every call returns the same WTConfig.DEFAULT instance.
        return WTConfig.DEFAULT;
    }
}
