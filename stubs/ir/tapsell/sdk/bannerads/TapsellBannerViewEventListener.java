// Stand-in for the outside legacy ad SDK's banner event listener (not served).
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {

    void onRequestFilled();

    void onNoAdAvailable();

    void onNoNetwork();

    void onAdClicked();

    void onHideBannerView();

    void onError(String message);
}
