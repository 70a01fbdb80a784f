/*
 * Native ad request that only forwards its zone id to AdRequest and adds no fields.
 */
package ir.tapsell.mediation.billboard.ad.load;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

@JsonClass(generateAdapter = true)
public final class AdRequest$Native extends AdRequest {
    public AdRequest$Native(String str) {
        super(str);
    }
}
