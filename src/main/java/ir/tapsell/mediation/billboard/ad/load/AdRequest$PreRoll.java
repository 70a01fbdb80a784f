/*
 * Pre-roll ad request carrying just the zone id handed to the AdRequest constructor.
 */
package ir.tapsell.mediation.billboard.ad.load;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

@JsonClass(generateAdapter = true)
public final class AdRequest$PreRoll extends AdRequest {
    public AdRequest$PreRoll(String str) {
        super(str);
    }
}
