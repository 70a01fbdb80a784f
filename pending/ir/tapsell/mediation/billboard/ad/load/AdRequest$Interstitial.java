package ir.tapsell.mediation.billboard.ad.load;

import moshi.JsonClass;

import request.AdRequest;

/**
 * Holds only the zone id, which its adapter requires to be present and non-null.
 */
@JsonClass(generateAdapter = true)
public final class AdRequest$Interstitial extends AdRequest {
    public AdRequest$Interstitial(String str) {
        super(str);
    }
}
