package analytics;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the analytics measurement library's config (not served on Maven Central): the
 * feature flags switched on, for every app id alike.
 */
public class MeasurementConfig {
    public final Set<FeatureFlags> enabled = EnumSet.noneOf(FeatureFlags.class);

    public boolean isEnabled(String appId, FeatureFlags flag) {
        return enabled.contains(flag);
    }
}
