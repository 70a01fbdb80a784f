/*
 * Fill state for a network whose request failed, holding the failure message and how long the
 * attempt took. resolve turns it into an AdNetworkFillResponse with the network name, status
 * FAILED, this duration, the message and an empty sub-network list. getMessage exposes the
 * message, which FillResults.buildResults collects per pending network when no fill was recorded
 * for the zone.
 */
package app.mediation;

import lorveno.FillStatus;
import kotlin.collections.EmptyList;
import time.Duration;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;

public final class FailedFill implements FillStrategy {
    public final String message;
    public final Duration duration;

    public FailedFill(String message, Duration duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) {
        return new AdNetworkFillResponse(
                adNetwork.name(),
                FillStatus.FAILED,
                duration,
                message,
                EmptyList.INSTANCE
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FailedFill)) return false;
        FailedFill that = (FailedFill) other;
        // Both fields must be non-null: equals and hashCode call methods on them directly.
        return this.message.equals(that.message) &&
                this.duration.equals(that.duration) &&
                EmptyList.INSTANCE.equals(EmptyList.INSTANCE);
    }

    @Override
    public int hashCode() {
        int result = message.hashCode();
        result = 31 * result + duration.hashCode();
        result = 31 * result + EmptyList.INSTANCE.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The empty sub-network list is printed too, matching the shape of the other fill states'
        // toString.
        return "Failed(message=" + message + ", duration=" + duration +
                ", subNetworksResponse=" + EmptyList.INSTANCE + ")";
    }
}
