/*
 * Stateless singleton marking a network that has not been tried yet; it has no message and
 * resolves to a response built from the network name alone.
 */
package app.mediation;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetworks;

public final class IdleFill implements FillStrategy {
    public static final IdleFill INSTANCE = new IdleFill();

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public AdNetworkFillResponse resolve(AdNetworks.AdNetwork adNetwork) {
        adNetwork.getClass();
        return new AdNetworkFillResponse(adNetwork.name(), null, null, null, null, 30, null);
    }
}
