/*
 * Interstitial ad request that adds nothing to AdRequest beyond the zone id it passes up.
 */
package ir.tapsell.mediation.billboard.ad.load;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

@JsonClass(generateAdapter = true)
public final class AdRequest$Interstitial extends AdRequest {
    public AdRequest$Interstitial(String str) {
        super(str);
    }
}
