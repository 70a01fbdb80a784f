/*
 * Pairs one ad network descriptor with its current fill state, which starts as IdleFill and can be
 * reassigned. Equality compares the descriptor by identity and the state with equals, and the hash
 * combines both, so it changes whenever state is reassigned.
 */
package app.mediation;

import ir.tapsell.mediation.adnetwork.AdNetworks;

public final class AdNetworkState {
    public final AdNetworks.AdNetwork networkDescriptor;
    public FillStrategy state;

    public AdNetworkState(AdNetworks.AdNetwork networkDescriptor) {
        networkDescriptor.getClass();
        this.networkDescriptor = networkDescriptor;
        this.state = IdleFill.INSTANCE;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AdNetworkState) && this.networkDescriptor == ((AdNetworkState) obj).networkDescriptor && this.state.equals(((AdNetworkState) obj).state);
        }
        return true;
    }

    public int hashCode() {
        return this.state.hashCode() + (this.networkDescriptor.hashCode() * 31);
    }

    public String toString() {
        return "AdNetworkState(name=" + this.networkDescriptor + ", state=" + this.state + ")";
    }
}
