/*
 * Interstitial adapter forwarding each call to the legacy full-screen provider, built with type
 * INTERSTITIAL.
 */
package legacy

import adapter.InterstitialAdapter
import adapters.AdShowListener
import ads.AdType
import android.app.Activity
import android.content.Context
import androidx.room.y_2
import app.mediation.RequestErrorHandler

internal class LegacyInterstitialAdapter(context: Context) : FullScreenAdProvider(context, AdType.INTERSTITIAL), InterstitialAdapter {

    override fun getAdType(): AdType = type

    override fun start(request: y_2, handler: RequestErrorHandler) = requestNewAd(request, handler)

    /**
     * Show removes the stored ad, so showing the same id twice reports it missing.
     */
    override fun show(adId: String, activity: Activity, listener: AdShowListener) = showAd(adId, activity, listener)
}
