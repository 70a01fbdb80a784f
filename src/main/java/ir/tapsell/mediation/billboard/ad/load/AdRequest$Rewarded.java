/*
 * Rewarded ad request whose only data is the zone id stored by AdRequest.
 */
package ir.tapsell.mediation.billboard.ad.load;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

@JsonClass(generateAdapter = true)
public final class AdRequest$Rewarded extends AdRequest {
    public AdRequest$Rewarded(String str) {
        super(str);
    }
}
