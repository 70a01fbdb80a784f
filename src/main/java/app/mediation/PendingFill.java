/*
 * Fill state for a network whose request is still running, holding the time it started. It has no
 * message, and resolve always throws TapsellException, so no PendingFill may remain when
 * FillResults.buildResults resolves a waterfall; Waterfall2.canFinish returns false while any
 * network is pending.
 */
package app.mediation;

import time.Duration;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;

public final class PendingFill implements FillStrategy {
    public final Duration startTime;

    @Override
    public String getMessage() {
        return null;
    }

    public PendingFill(Duration duration) {
        this.startTime = duration;
    }

    @Override
    public AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) throws TapsellException {
        adNetwork.getClass();
        throw new TapsellException("Invalid PENDING state was found in request waterfall state");
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PendingFill) && this.startTime.equals(((PendingFill) obj).startTime);
        }
        return true;
    }

    public int hashCode() {
        return this.startTime.hashCode();
    }

    public String toString() {
        return "Pending(startTime=" + this.startTime + ")";
    }
}
