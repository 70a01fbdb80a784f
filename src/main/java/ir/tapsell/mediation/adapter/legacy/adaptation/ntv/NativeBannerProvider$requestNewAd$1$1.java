/*
 * Relays the result of a single native banner ad request from the Tapsell SDK to the provider and
 * PreRollAdListener, along with the request id and zone id captured when the listener was built.
 * An error becomes a PendingAdAction and a success becomes an AdLoadAction; both are posted
 * through RequestHelper.executeAsync.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import ad.request.AdLoadAction;
import legacy.NativeBannerProvider;
import ad.request.PendingAdAction;

import ir.tapsell.sdk.TapsellAdRequestListener;

public final class NativeBannerProvider$requestNewAd$1$1 extends TapsellAdRequestListener {
    final NativeBannerProvider provider;
    final PreRollAdListener listener;
    final String requestId;
    final String zoneId;

    public NativeBannerProvider$requestNewAd$1$1(NativeBannerProvider nativeBannerProvider, PreRollAdListener preRollAdListener, String str, String str2){
        this.provider = nativeBannerProvider;
        this.listener = preRollAdListener;
        this.requestId = str;
        this.zoneId = str2;
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onError(String str) {
        // PendingAdAction is also used, with a different integer argument, for the success case of
        // the multi-ad listener; here it receives the request id and the SDK's error message.
        RequestHelper.executeAsync(new PendingAdAction(this.provider, this.listener, this.requestId, str, 0));
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onAdAvailable(String str) {
        RequestHelper.executeAsync(new AdLoadAction(str, this.provider, this.listener, this.requestId, this.zoneId, 0));
    }
}
