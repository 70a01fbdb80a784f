package ir.tapsell.mediation.billboard.ad.load;

import moshi.JsonClass;

import request.AdRequest;

/**
 * Holds only the zone id; a missing or null one fails JSON reading.
 */
@JsonClass(generateAdapter = true)
public final class AdRequest$PreRoll extends AdRequest {
    public AdRequest$PreRoll(String str) {
        super(str);
    }
}
