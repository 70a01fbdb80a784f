package ir.tapsell.mediation.adnetwork;

import app.startup.SubComponent;

import java.util.Collections;

/**
 * The ad networks this build can mediate, each with the startup entry of its adapter initializer.
 */
public enum AdNetworks {
    Legacy(AdNetwork.Legacy, "ir.tapsell.mediation.adapter.legacy.LegacyInitializer"),
    Tapsell(AdNetwork.Tapsell, "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer");

    public final AdNetwork adNetwork;

    public final SubComponent descriptor;

    AdNetworks(AdNetwork adNetwork, String initializer) {
        this.adNetwork = adNetwork;
        this.descriptor = new SubComponent(adNetwork.name(), initializer, null, Collections.emptyList());
    }

    public SubComponent getDescriptor() {
        return descriptor;
    }

    public enum AdNetwork {
        Legacy,
        Tapsell,
        Unknown
    }
}
