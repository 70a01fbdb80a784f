/*
 * Exception for a show request whose ad id matches no found ad; the message joins the ad network,
 * the ad type, AdAction.SHOW and the id, ending with a period.
 */
package ir.tapsell.mediation.adnetwork.adapter;

import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.core.internal.TapsellException;

import model.AdAction;

import ads.AdType;

public class AdNotFoundException extends TapsellException {
    public AdNotFoundException(AdNetworks.AdNetwork adNetwork, AdType adType, String adId) {
        super(
                adNetwork
                        + " "
                        + adType
                        + " ad "
                        + AdAction.SHOW
                        + " was requested, but no ad was found with the provided id: "
                        + adId
                        + ".");
    }
}
