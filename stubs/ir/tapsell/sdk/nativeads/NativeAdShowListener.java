// Stand-in for the outside legacy ad SDK's native banner show listener (not served).
package ir.tapsell.sdk.nativeads;

public interface NativeAdShowListener {

    void onAdClicked();

    void onShowFailure(Exception exception);
}
