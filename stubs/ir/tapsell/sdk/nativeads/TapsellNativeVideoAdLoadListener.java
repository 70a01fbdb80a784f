// Stand-in for the outside legacy ad SDK's native video load listener (not served).
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeVideoAdLoadListener {

    void onRequestFilled(TapsellNativeVideoAd ad);

    void onNoNetwork();

    void onNoAdAvailable();

    void onError(String message);
}
