/*
 * Common contract for a network's fill state: an optional message, and a conversion to an
 * AdNetworkFillResponse for a given network that may throw.
 */
package app.mediation;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;

public interface FillStrategy {
    String getMessage();

    AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) throws TapsellException;
}
