/*
 * Fill state for a network whose fill arrived late, holding the duration. It matches FilledFill
 * except that resolve reports status LATE_FILL, and since equals checks for LateFilledFill it
 * never equals a FilledFill with the same duration. getMessage is null, so FillResults adds
 * nothing to its message map for it.
 */
package app.mediation;

import lorveno.FillStatus;
import kotlin.collections.EmptyList;
import time.Duration;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;

public final class LateFilledFill implements FillStrategy {

    public final Duration duration;

    @Override
    public String getMessage() {
        return null;
    }

    public LateFilledFill(Duration duration) {
        this.duration = duration;
    }

    @Override
    public AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) {
        adNetwork.getClass();
        return new AdNetworkFillResponse(adNetwork.name(), FillStatus.LATE_FILL, this.duration, (String) null, EmptyList.INSTANCE, 8, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LateFilledFill)) {
                return false;
            }
            LateFilledFill lateFilledFill = (LateFilledFill) obj;
            if (!this.duration.equals(lateFilledFill.duration) || !EmptyList.INSTANCE.equals(EmptyList.INSTANCE)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return EmptyList.INSTANCE.hashCode() + (this.duration.hashCode() * 31);
    }

    public String toString() {
        // The "LateFilled" prefix keeps logs distinct from FilledFill's "Filled".
        return "LateFilled(duration=" + this.duration + ", subNetworksResponse=" + EmptyList.INSTANCE + ")";
    }
}
