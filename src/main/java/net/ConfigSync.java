/*
 * Pairs a response parser with a config store; both are final and set only by the constructor.
 */
package net;

public final class ConfigSync {
    public final ResponseParser parser;
    public final Object configStore;

    public ConfigSync(ResponseParser parser, Object configStore) {
        this.parser = parser;
        this.configStore = configStore;
    }
}
