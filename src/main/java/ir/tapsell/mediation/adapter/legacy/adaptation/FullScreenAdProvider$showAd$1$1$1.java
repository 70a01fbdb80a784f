/*
 * Forwards the show-time events of a Tapsell full-screen ad to an AdShowListener. Each event is
 * wrapped in an action object that carries the listener, plus the provider for close and reward,
 * and is posted through RequestHelper.executeAsync. Open and click both use DbCallAction and
 * differ only in their integer argument. Close and error both use DispatchLambda, with different
 * integer arguments.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation;

import app.dispatch.DispatchLambda;

import app.core2.RequestHelper;

import ad.request.DbCallAction;
import legacy.FullScreenAdProvider;

import app.mediation.ConsentAction;

import ir.tapsell.sdk.TapsellAdShowListener;

import adapters.AdShowListener;

public final class FullScreenAdProvider$showAd$1$1$1 extends TapsellAdShowListener {
    final AdShowListener listener;
    final FullScreenAdProvider provider;

    public FullScreenAdProvider$showAd$1$1$1(AdShowListener adShowListener, FullScreenAdProvider fullScreenAdProvider) {
        this.listener = adShowListener;
        this.provider = fullScreenAdProvider;
    }

    @Override // ir.tapsell.sdk.TapsellAdShowListener
    public void onOpened() {
        RequestHelper.executeAsync(new DbCallAction(this.listener, 1));
    }

    @Override // ir.tapsell.sdk.TapsellAdShowListener
    public void onClosed() {
        RequestHelper.executeAsync(new DispatchLambda(this.listener, 9, this.provider, false));
    }

    @Override // ir.tapsell.sdk.TapsellAdShowListener
    public void onAdClicked() {
        RequestHelper.executeAsync(new DbCallAction(this.listener, 0));
    }

    @Override // ir.tapsell.sdk.TapsellAdShowListener
    public void onRewarded(boolean z) {
        // The reward flag from the SDK is passed to ConsentAction unchanged.
        RequestHelper.executeAsync(new ConsentAction(this.listener, z, this.provider));
    }

    @Override // ir.tapsell.sdk.TapsellAdShowListener
    public void onError(String str) {
        // getClass() dereferences str, so a null message throws NullPointerException here, before
        // anything is posted.
        str.getClass();
        RequestHelper.executeAsync(new DispatchLambda(this.listener, 10, str));
    }
}
