/*
 * Relays the result of a Tapsell full-screen ad request to the provider and its PreRollAdListener.
 * It carries the mediation request id and zone id that were captured when the listener was built.
 * Neither callback acts directly; each wraps its data in an action object and passes it to
 * RequestHelper.executeAsync.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation;

import app.core2.MediatorCallback;
import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import ad.request.AdLoadAction;
import legacy.FullScreenAdProvider;

import ir.tapsell.sdk.TapsellAdRequestListener;

public final class FullScreenAdProvider$requestForAd$1$2 extends TapsellAdRequestListener {
    final FullScreenAdProvider provider;
    final PreRollAdListener listener;
    final String mediationRequestId;
    final String zoneId;

    public FullScreenAdProvider$requestForAd$1$2(FullScreenAdProvider fullScreenAdProvider, PreRollAdListener preRollAdListener, String str, String str2){
        this.provider = fullScreenAdProvider;
        this.listener = preRollAdListener;
        this.mediationRequestId = str;
        this.zoneId = str2;
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onAdAvailable(String str) {
        // The ad id string from the SDK becomes the first AdLoadAction argument, followed by the
        // captured provider, listener and ids.
        RequestHelper.executeAsync(new AdLoadAction(str, this.provider, this.listener, this.mediationRequestId, this.zoneId, 3));
    }

    @Override // ir.tapsell.sdk.TapsellAdRequestListener
    public void onError(String str) {
        RequestHelper.executeAsync(new MediatorCallback(this.provider, this.listener, this.mediationRequestId, str));
    }
}
