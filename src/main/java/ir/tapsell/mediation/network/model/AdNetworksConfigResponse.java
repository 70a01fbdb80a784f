/*
 * Immutable wrapper around the list of raw ad network configs read from the JSON key adNets.
 * Equality, hashing and text form all delegate to that list, so two responses match when their
 * lists hold equal elements in the same order.
 */
package ir.tapsell.mediation.network.model;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import app.util.Strings;

@JsonClass(generateAdapter = true)
public final class AdNetworksConfigResponse {

    public final List<RawAdNetworkConfig> adNetworks;

    public AdNetworksConfigResponse(@Json(name = "adNets") List<RawAdNetworkConfig> list) {
        // getClass throws for a null list, so adNetworks is never null.
        list.getClass();
        this.adNetworks = list;
    }

    public final AdNetworksConfigResponse copy(@Json(name = "adNets") List<RawAdNetworkConfig> list) {
        list.getClass();
        return new AdNetworksConfigResponse(list);
    }

    @Override
    public final String toString() {
        return Strings.appendListAndChar(new StringBuilder("AdNetworksConfigResponse(adNetworks="), this.adNetworks, ')');
    }

    @Override
    public final int hashCode() {
        return this.adNetworks.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof AdNetworksConfigResponse) && this.adNetworks.equals(((AdNetworksConfigResponse) obj).adNetworks));
    }
}
