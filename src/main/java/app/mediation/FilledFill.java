/*
 * Fill state for a network that filled in time, keeping only the duration. getMessage always
 * returns null, and resolve builds a FILLED response with the network name, this duration and an
 * empty sub-network list. Equality and hash depend only on duration, since the list part is the
 * same shared empty list for every instance.
 */
package app.mediation;

import lorveno.FillStatus;
import kotlin.collections.EmptyList;
import time.Duration;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;

public final class FilledFill implements FillStrategy {

    public final Duration duration;

    @Override
    public String getMessage() {
        return null;
    }

    public FilledFill(Duration duration) {
        this.duration = duration;
    }

    @Override
    public AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) {
        // Fails fast with a NullPointerException on a null network.
        adNetwork.getClass();
        return new AdNetworkFillResponse(adNetwork.name(), FillStatus.FILLED, this.duration, (String) null, EmptyList.INSTANCE, 8, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FilledFill)) {
                return false;
            }
            FilledFill filledFill = (FilledFill) obj;
            if (!this.duration.equals(filledFill.duration) || !EmptyList.INSTANCE.equals(EmptyList.INSTANCE)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return EmptyList.INSTANCE.hashCode() + (this.duration.hashCode() * 31);
    }

    public String toString() {
        return "Filled(duration=" + this.duration + ", subNetworksResponse=" + EmptyList.INSTANCE + ")";
    }
}
