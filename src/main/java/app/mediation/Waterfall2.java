/*
 * Tracks one request waterfall: the ordered fill state of each network and its start time, taken
 * from the current time at creation. findState returns the first entry whose descriptor is the
 * same object as the given network, or null when none matches. canFinish decides whether the
 * waterfall may end.
 */
package app.mediation;

import time.Duration;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import zalbero.TapsellHelper;

import java.util.ArrayList;

public final class Waterfall2 {
    public boolean completed;
    public final ArrayList responses;
    public final Duration startTime;

    public Waterfall2(ArrayList responses) {
        this.responses = responses;
        this.startTime = TapsellHelper.now();
    }

    public final AdNetworkState findState(AdNetworks.AdNetwork adNetwork) {
        adNetwork.getClass();
        ArrayList responses = this.responses;
        int size = responses.size();
        for (int i = 0; i < size; i++) {
            AdNetworkState adNetworkState = (AdNetworkState) responses.get(i);
            if (adNetworkState.networkDescriptor == adNetwork) {
                return adNetworkState;
            }
        }
        return null;
    }

    /**
     * Returns false while any network is PendingFill; otherwise true if completed is set or no
     * network is still IdleFill. For example, states [Failed, Idle] give false until completed is
     * set, while [Failed, Filled] give true.
     */
    public final boolean canFinish() {
        boolean hasPending = false;
        ArrayList waterfall = this.responses;
        int size = waterfall.size();
        for (int i = 0; i < size; i++) {
            if (((AdNetworkState) waterfall.get(i)).state instanceof PendingFill) {
                hasPending = true;
                break;
            }
        }
        if (hasPending) {
            return false;
        }
        if (this.completed) {
            return true;
        }
        Object idle = null;
        int size2 = waterfall.size();
        for (int i = 0; i < size2; i++) {
            Object item = waterfall.get(i);
            if (((AdNetworkState) item).state instanceof IdleFill) {
                idle = item;
                break;
            }
        }
        return idle == null;
    }
}
