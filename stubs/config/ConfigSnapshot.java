package config;

/**
 * Stand-in for the remote config values activated from a fetch.
 */
public final class ConfigSnapshot {
}
