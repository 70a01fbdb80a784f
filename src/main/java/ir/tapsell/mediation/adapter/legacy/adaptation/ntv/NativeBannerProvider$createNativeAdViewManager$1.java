/*
 * Receives the show events of a native banner ad from the Tapsell SDK and holds the
 * NativeShowListener passed in when the view manager is created.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import ir.tapsell.sdk.nativeads.NativeAdShowListener;

import adapters.NativeShowListener;

public final class NativeBannerProvider$createNativeAdViewManager$1 implements NativeAdShowListener {
    NativeShowListener listener;

    public NativeBannerProvider$createNativeAdViewManager$1(NativeShowListener nativeShowListener) {
        this.listener = nativeShowListener;
    }

    @Override // ir.tapsell.sdk.nativeads.NativeAdShowListener
    public void onAdClicked() {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override // ir.tapsell.sdk.nativeads.NativeAdShowListener
    public void onShowFailure(Exception exc) {
        // The getClass() call only dereferences exc, so a null exception throws here; nothing is
        // reported for a show failure.
        exc.getClass();
    }
}
