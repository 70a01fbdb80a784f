package ir.tapsell.mediation.billboard.ad.load;

import moshi.JsonClass;

import request.AdRequest;

/**
 * Holds only a zone id, required and non-null when read from JSON.
 */
@JsonClass(generateAdapter = true)
public final class AdRequest$Rewarded extends AdRequest {
    public AdRequest$Rewarded(String str) {
        super(str);
    }
}
