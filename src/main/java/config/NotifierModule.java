/*
 * Exposes a single accessor that returns a notifier typed only as Object.
 */
package config;

public interface NotifierModule {
    Object notifier();
}
