package app.mediation;

import java.util.LinkedHashMap;

public final class StateRegistry {
    public final FillStore config;
    public final LinkedHashMap networkStates;

    /**
     * Config is required. Per-network states start empty and keep insertion order.
     */
    public StateRegistry(FillStore config) {
        config.getClass();
        this.config = config;
        this.networkStates = new LinkedHashMap<>();
        // Each new fill is kept under its request id until the ad is shown.
        config.results.fillRequests.observe(new NewAdHandler(this));
    }
}
