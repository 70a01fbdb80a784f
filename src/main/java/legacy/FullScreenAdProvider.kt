package legacy

import ad.request.AdLoadAction
import ad.request.FullScreenAdInfo
import adapters.AdShowListener
import ads.AdType
import android.app.Activity
import android.content.Context
import androidx.room.y_2
import app.core2.MediatorCallback
import app.core2.RequestHelper
import app.dispatch.DispatchLambda
import app.mediation.RequestErrorHandler
import ir.tapsell.mediation.adnetwork.AdNetworks
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException

/**
 * Requests and shows the legacy SDK's full-screen ads. A filled request keeps its SDK ad under
 * the mediation request id until it is shown.
 */
internal abstract class FullScreenAdProvider(
    @JvmField val context: Context,
    @JvmField val type: AdType
) {

    @JvmField
    val fullScreenAds = LinkedHashMap<String, FullScreenAdInfo>()

    /**
     * Asks the SDK for an ad in the network zone of [request] once for each of its request ids.
     */
    fun requestNewAd(request: y_2, handler: RequestErrorHandler) {
        val zoneId = request.c as String
        for (requestId in request.a as List<String>) {
            RequestHelper.executeDelayed(AdLoadAction(context, zoneId, this, handler, requestId))
        }
    }

    fun showAd(adId: String, activity: Activity, listener: AdShowListener) {
        val ad = fullScreenAds.remove(adId)
        if (ad == null) {
            val message = AdNotFoundException(AdNetworks.AdNetwork.Legacy, type, adId).message.orEmpty()
            RequestHelper.executeAsync(DispatchLambda(listener, 10, message))
            return
        }
        RequestHelper.executeDelayed(MediatorCallback(activity, ad, listener, this, 6))
    }
}
