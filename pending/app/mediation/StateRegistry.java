package app.mediation;

import java.util.LinkedHashMap;

public final class StateRegistry {
    public final StateConfig config;
    public final LinkedHashMap networkStates;

    /**
     * Config is required. Per-network states start empty and keep insertion order.
     */
    public StateRegistry(StateConfig config) {
        config.getClass();
        this.config = config;
        this.networkStates = new LinkedHashMap<>();
    }
}
