/*
 * Receives the load result of a native video request that carries only a zone id and a listener,
 * with no request id. A filled request goes to MediatorCallback together with the loaded video ad.
 * No-network and no-ad both use NoAdOrConnectionAction, with the integer arguments 1 and 0. Errors
 * are posted as a DeferredAction. Every action runs through RequestHelper.executeAsync.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import app.core2.DeferredAction;
import app.core2.MediatorCallback;
import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import legacy.NativeVideoProvider;
import ad.request.NoAdOrConnectionAction;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener;

public final class NativeVideoProvider$requestNewAds$1$1 implements TapsellNativeVideoAdLoadListener {
    final NativeVideoProvider provider;
    final String zoneId;
    final PreRollAdListener listener;

    public NativeVideoProvider$requestNewAds$1$1( NativeVideoProvider nativeVideoProvider, String str, PreRollAdListener preRollAdListener){
        this.provider = nativeVideoProvider;
        this.zoneId = str;
        this.listener = preRollAdListener;
    }

    @Override
    public void onRequestFilled(TapsellNativeVideoAd nativeAdVideo) {
        // getClass() rejects a null ad before MediatorCallback is queued.
        nativeAdVideo.getClass();
        RequestHelper.executeAsync(new MediatorCallback(this.provider, this.zoneId, nativeAdVideo, this.listener, 2));
    }

    @Override
    public void onNoNetwork() {
        RequestHelper.executeAsync(new NoAdOrConnectionAction(this.provider, this.listener, 1));
    }

    @Override
    public void onNoAdAvailable() {
        RequestHelper.executeAsync(new NoAdOrConnectionAction(this.provider, this.listener, 0));
    }

    @Override
    public void onError(String str) {
        // As in onRequestFilled, getClass() rejects a null message before the action is posted.
        str.getClass();
        RequestHelper.executeAsync(new DeferredAction(this.provider, 7, str, this.listener));
    }
}
