/*
 * Interstitial adapter for the billboard network. It builds interstitial serve requests, loads
 * them through requestNewAd, and shows them through showAd, which relays the ad's events to the
 * show listener.
 */
package billboard

import adapter.InterstitialAdapter
import adapters.AdShowListener
import ads.AdType
import android.app.Activity
import androidx.room.y_2
import app.billboard2.AppComponents
import app.mediation.RequestErrorHandler
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Interstitial`

class InterstitialComponent(components: AppComponents) :
    FullScreenBillboardProvider(components, AdType.INTERSTITIAL), InterstitialAdapter {

    override fun getAdType(): AdType = type

    override fun createRequest(zoneId: String): AdRequest = `AdRequest$Interstitial`(zoneId)

    override fun start(request: y_2, handler: RequestErrorHandler) = requestNewAd(request, handler)

    /**
     * adId must be a request id whose load reported success.
     */
    override fun show(adId: String, activity: Activity, listener: AdShowListener) = showAd(adId, activity, listener)
}
