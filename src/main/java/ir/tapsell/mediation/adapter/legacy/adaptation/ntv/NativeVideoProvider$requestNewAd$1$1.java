/*
 * Receives the load result of one native video ad request and posts a matching action through
 * RequestHelper.executeAsync, using the request id and zone id captured when the listener was
 * built. A filled request passes the TapsellNativeVideoAd object itself to AdLoadAction.
 * No-network and no-ad both become NoAdAction, told apart by the integer arguments 1 and 0. Errors
 * become AdFailAction.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv;

import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import ad.request.AdFailAction;
import ad.request.AdLoadAction;
import legacy.NativeVideoProvider;
import ad.request.NoAdAction;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener;

public final class NativeVideoProvider$requestNewAd$1$1 implements TapsellNativeVideoAdLoadListener {
    final PreRollAdListener listener;
    final String requestId;
    final NativeVideoProvider provider;
    final String zoneId;

    public NativeVideoProvider$requestNewAd$1$1(PreRollAdListener preRollAdListener, String str, NativeVideoProvider nativeVideoProvider, String str2) {
        this.listener = preRollAdListener;
        this.requestId = str;
        this.provider = nativeVideoProvider;
        this.zoneId = str2;
    }

    @Override
   public void onRequestFilled(TapsellNativeVideoAd nativeAdVideo) {
        // getClass() forces a NullPointerException for a null ad before any action is queued.
        nativeAdVideo.getClass();
        RequestHelper.executeAsync(new AdLoadAction(this.provider, this.requestId, this.zoneId, nativeAdVideo, this.listener));
    }

    @Override
    public void onNoNetwork() {
        RequestHelper.executeAsync(new NoAdAction(this.listener, this.requestId, 1));
    }

    @Override
    public void onNoAdAvailable() {
        RequestHelper.executeAsync(new NoAdAction(this.listener, this.requestId, 0));
    }

    @Override
    public void onError(String str) {
        // A null error message fails the same way before AdFailAction is created.
        str.getClass();
        RequestHelper.executeAsync(new AdFailAction(this.listener, this.requestId, str, 0));
    }
}
