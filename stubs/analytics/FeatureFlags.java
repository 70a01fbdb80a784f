package analytics;

/**
 * Stand-in for the analytics measurement library's feature flags (not served on Maven Central).
 */
public enum FeatureFlags {
    ARRAY_VALUES
}
