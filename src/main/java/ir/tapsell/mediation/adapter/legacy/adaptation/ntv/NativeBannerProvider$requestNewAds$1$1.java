/*
 * Handles the Tapsell response to a native banner request and keeps only the provider, the
 * listener and the zone id, with no request id. A failure is posted as a DeferredAction that
 * carries the error message. A success is posted as a PendingAdAction that carries the returned ad
 * id and the zone id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import app.core2.DeferredAction;
import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import legacy.NativeBannerProvider;
import ad.request.PendingAdAction;

import ir.tapsell.sdk.TapsellAdRequestListener;

public final class NativeBannerProvider$requestNewAds$1$1 extends TapsellAdRequestListener {
    final NativeBannerProvider provider;
    final PreRollAdListener listener;
    final String zoneId;

    public NativeBannerProvider$requestNewAds$1$1(NativeBannerProvider nativeBannerProvider, PreRollAdListener preRollAdListener, String str){
        this.provider = nativeBannerProvider;
        this.listener = preRollAdListener;
        this.zoneId = str;
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onError(String str) {
        RequestHelper.executeAsync(new DeferredAction(this.provider, 6, this.listener, str));
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onAdAvailable(String str) {
        // The ad id from the SDK takes the third argument of PendingAdAction, the position where
        // the single-ad listener passes a request id.
        RequestHelper.executeAsync(new PendingAdAction(this.provider, this.listener, str, this.zoneId, 1));
    }
}
