package config;

/**
 * Stand-in for the remote config container that a fetch completes with.
 */
public final class ConfigHolder {
}
