/*
 * Banner ad request holding the zone id passed up to AdRequest and a required banner size.
 */
package ir.tapsell.mediation.billboard.ad.load;

import lorveno.BannerSize;

import com.squareup.moshi.JsonClass;

import ir.tapsell.mediation.billboard.ad.load.AdRequest;

@JsonClass(generateAdapter = true)
public final class AdRequest$Banner extends AdRequest {
    public final BannerSize bannerSize;

    public AdRequest$Banner(String str, BannerSize bannerSize) {
        super(str);
        // Both arguments must be non-null, because getClass() throws NullPointerException on a
        // null reference.
        str.getClass();
        bannerSize.getClass();
        this.bannerSize = bannerSize;
    }
}
