// Stand-in for the outside legacy ad SDK's pre-roll loader listener (not served).
package ir.tapsell.sdk.preroll;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import ir.tapsell.sdk.preroll.ima.ImaAdsLoader;

public interface TapsellPrerollAdsLoaderListener {

    void onAdsLoaderCreated(ImaAdsLoader loader);

    void onAdsLoaderCreated(AdsLoader adsLoader);
}
