// Stand-in for the outside legacy ad SDK's native video ad (not served).
package ir.tapsell.sdk.nativeads;

public class TapsellNativeVideoAd {

    public final String adId;

    public TapsellNativeVideoAd(String adId) {
        this.adId = adId;
    }
}
