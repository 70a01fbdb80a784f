/*
 * Listens to the events of one TapsellBannerView request and turns each event into an action run
 * through RequestHelper.executeAsync. A filled request passes the listener, the mediation request
 * id, the adapter and the view to MediatorCallback. No-ad and no-network both become NoAdAction
 * and differ only in their integer argument. Clicks go to the adapter through DispatchLambda, and
 * errors become AdFailAction. Hiding the view posts nothing.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner;

import app.dispatch.DispatchLambda;

import app.core2.MediatorCallback;
import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import ad.request.AdFailAction;
import legacy.BannerAdapter;
import ad.request.NoAdAction;

import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

public final class BannerAdapter$requestNewAd$1$1$1$1$1 implements TapsellBannerViewEventListener {
    final PreRollAdListener listener;
    final String mediationRequestId;
    final BannerAdapter provider;
    final TapsellBannerView view;

    public BannerAdapter$requestNewAd$1$1$1$1$1(PreRollAdListener preRollAdListener, String str, BannerAdapter bannerAdapter, TapsellBannerView tapsellBannerView) {
        this.listener = preRollAdListener;
        this.mediationRequestId = str;
        this.provider = bannerAdapter;
        this.view = tapsellBannerView;
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onRequestFilled() {
        // This is the only callback that passes the banner view onward.
        RequestHelper.executeAsync(new MediatorCallback(this.listener, this.mediationRequestId, this.provider, this.view));
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onNoAdAvailable() {
        RequestHelper.executeAsync(new NoAdAction(this.listener, this.mediationRequestId, 2));
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onNoNetwork() {
        RequestHelper.executeAsync(new NoAdAction(this.listener, this.mediationRequestId, 3));
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onAdClicked() {
        // Clicks are reported to the adapter, not to the PreRollAdListener, together with the
        // mediation request id.
        RequestHelper.executeAsync(new DispatchLambda(this.provider, 8, this.mediationRequestId));
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onHideBannerView() {
    }

    @Override // ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
    public void onError(String str) {
        // getClass() makes a null error message throw before AdFailAction is queued.
        str.getClass();
        RequestHelper.executeAsync(new AdFailAction(this.listener, this.mediationRequestId, str, 1));
    }
}
