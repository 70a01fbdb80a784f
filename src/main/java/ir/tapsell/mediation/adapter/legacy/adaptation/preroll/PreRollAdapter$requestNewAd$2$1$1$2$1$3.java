/*
 * Receives the ads loader that the pre-roll SDK creates and starts an ad load with it. The
 * listener, mediation request id, adapter host and player view captured at construction are passed
 * on unchanged, together with the new loader, into an AdLoadAction that
 * RequestHelper.executeDelayed runs.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll;

import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import app.core2.RequestHelper;

import lorveno.PreRollAdListener;

import ad.request.AdLoadAction;
import legacy.LegacyPreRollAdapter;

import ir.tapsell.sdk.preroll.TapsellPrerollAdsLoaderListener;
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader;

public final class PreRollAdapter$requestNewAd$2$1$1$2$1$3 implements TapsellPrerollAdsLoaderListener {
    final PlayerView videoPlayer;
    final LegacyPreRollAdapter host;
    final PreRollAdListener listener;
    final String mediationRequestId;

    public PreRollAdapter$requestNewAd$2$1$1$2$1$3(PreRollAdListener listener, String mediationRequestId, LegacyPreRollAdapter host, PlayerView videoPlayer) {
        this.listener = listener;
        this.mediationRequestId = mediationRequestId;
        this.host = host;
        this.videoPlayer = videoPlayer;
    }

    @Override // ir.tapsell.sdk.preroll.TapsellPrerollAdsLoaderListener
    public void onAdsLoaderCreated(ImaAdsLoader loader) {
        // The load runs as an AdLoadAction through RequestHelper.executeDelayed rather than inside this
        // callback.
        RequestHelper.executeDelayed(new AdLoadAction(this.listener, this.mediationRequestId, this.host, loader, this.videoPlayer));
    }

    /**
     * This AdsLoader overload is left empty, so a loader delivered through it starts no load and
     * the listener hears nothing from this object.
     */
    @Override // ir.tapsell.sdk.preroll.TapsellPrerollAdsLoaderListener
    public final void onAdsLoaderCreated(AdsLoader adsLoader) {
    }
}
