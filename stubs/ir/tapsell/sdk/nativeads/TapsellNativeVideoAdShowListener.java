// Stand-in for the outside legacy ad SDK's native video show listener (not served).
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeVideoAdShowListener {

    void onAdClicked();

    void onAdFinished(String adId);
}
