/*
 * Loads billboard ads for the mediation layer and, for full-screen types, shows them and relays
 * their events. requestNewAd sends one serve request per mediation request id and records the
 * loaded ad's id in loadedAds. showAd removes that entry, takes the ad from the repository and
 * opens a FullScreenAdView. The full-screen subclass subscribes to the shared notifier's signals
 * by ad id and forwards them to the listener that showAd registered. A close or destroy signal
 * removes that listener.
 */
package billboard

import ad.report.ClickedAdInfo
import ad.report.FailedAdInfo
import ad.request.DbCallAction
import adapters.AdShowListener
import admodel.AdResponse
import ads.AdType
import android.app.Activity
import android.widget.FrameLayout
import androidx.room.y_2
import app.admodel.AdDescriptor
import app.billboard2.AppComponents
import app.billboard2.FullScreenAdView
import app.core2.RequestHelper
import app.data.AdRepository
import app.dispatch.DispatchLambda
import app.mediation.RequestErrorHandler
import app.task.TaskStatus
import ir.tapsell.mediation.adnetwork.AdNetworks
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.billboard.ad.load.AdRequest

/**
 * Requests the billboard network's ads of one type. A loaded ad's id is kept under the mediation
 * request id until it is shown.
 */
abstract class BillboardAdProvider(
    @JvmField val components: AppComponents,
    @JvmField val type: AdType
) {

    /**
     * Maps each request id to its loaded ad id. A load for the same request id overwrites the
     * entry, and showAd consumes it, so each load can be shown once.
     */
    @JvmField
    val loadedAds = LinkedHashMap<String, String>()

    /** The serve API request for an ad of this type in the zone. */
    abstract fun createRequest(zoneId: String): AdRequest

    /**
     * Loads an ad in the network zone of [request] once for each of its request ids.
     */
    fun requestNewAd(request: y_2, handler: RequestErrorHandler) {
        // request.c holds the zone id and request.a the request ids; both are cast unchecked.
        val zoneId = request.c as String
        val repository = components.imageLoader.get() as AdRepository
        val deviceInfo = components.module.provideAdsManager().deviceInfo.getUserId()
        // Each id gets its own serve call, so three ids fetch three ads; an empty list sends none.
        for (requestId in request.a as List<String>) {
            repository.loadAd(
                createRequest(zoneId),
                deviceInfo,
                { ad: AdResponse ->
                    RequestHelper.executeAsync {
                        // The entry is stored before success is reported, so a show that follows
                        // the success finds it.
                        loadedAds[requestId] = ad.id
                        handler.onRequestSuccess(requestId)
                    }
                },
                { error: Throwable ->
                    RequestHelper.executeAsync { handler.fail(requestId, error.message) }
                }
            )
        }
    }
}

/**
 * Shows the loaded full-screen ads and reports each shown ad's impression, clicks, failure and end
 * to its show listener.
 */
abstract class FullScreenBillboardProvider(components: AppComponents, type: AdType) :
    BillboardAdProvider(components, type) {

    /**
     * Listeners are keyed by the ad's own id, not the request id, and only entries with a listener
     * get signals.
     */
    private val listeners = LinkedHashMap<String, AdShowListener>()
    private val rewardedAds = HashSet<String>()

    init {
        val notifier = components.adStateNotifier
        notifier.hideSignal.observe { adId: String ->
            listeners[adId]?.let { RequestHelper.executeAsync(DbCallAction(it, 1)) }
        }
        notifier.resumeSignal.observe { info: ClickedAdInfo ->
            listeners[info.adId]?.let { RequestHelper.executeAsync(DbCallAction(it, 0)) }
        }
        // A reward is kept only for an ad with a registered listener.
        notifier.rewardSignal.observe { adId: String ->
            if (adId in listeners) rewardedAds.add(adId)
        }
        // A close carrying a failure removes the listener and reports kind 10, the same as a
        // missing ad; a later destroy then finds nothing.
        notifier.closeSignal.observe { failure: FailedAdInfo ->
            listeners.remove(failure.adId)?.let { RequestHelper.executeAsync(DispatchLambda(it, 10, failure.message)) }
        }
        notifier.destroySignal.observe { adId: String ->
            val listener = listeners.remove(adId)
            val rewarded = rewardedAds.remove(adId)
            if (listener != null) {
                // A rewarded ad ends COMPLETED if a reward arrived and SKIPPED if not; other types
                // end UNKNOWN.
                val status = when {
                    type != AdType.REWARDED -> TaskStatus.UNKNOWN
                    rewarded -> TaskStatus.COMPLETED
                    else -> TaskStatus.SKIPPED
                }
                RequestHelper.executeAsync { listener.t(status) }
            }
        }
    }

    fun showAd(adId: String, activity: Activity, listener: AdShowListener) {
        // adId must be a request id from loadedAds. The entry is removed before the lookup, so a
        // failed lookup still consumes it.
        val ad = loadedAds.remove(adId)?.let { (components.imageLoader.get() as AdRepository).takeAd(it) }
        if (ad == null) {
            val message = AdNotFoundException(AdNetworks.AdNetwork.Tapsell, type, adId).message.orEmpty()
            RequestHelper.executeAsync(DispatchLambda(listener, 10, message))
            return
        }
        // The listener is registered before show, so signals raised while showing find it.
        RequestHelper.runOnUiThread {
            listeners[ad.id] = listener
            val view = FullScreenAdView(AdDescriptor(ad.id, ad, components.adStateNotifier), FrameLayout(activity))
            components.adStore.add(view)
            view.show(activity)
        }
    }
}
