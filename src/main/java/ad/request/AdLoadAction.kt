/*
 * Wraps one step of an ad request as a no-argument callable to be run later. Branches 0, 1 and 3
 * store a result in the owning handler's map and then report success to the listener. Branches 0
 * and 3 instead report a failure when the ad id is null. Branch 2 registers an IMA ads loader and
 * passes a media source factory on, and the fallback branch asks the Tapsell SDK for a full-screen
 * ad. The fields are loosely typed and cast back in invoke, so each kind relies on its constructor
 * having stored the matching types.
 */
package ad.request

import lorveno.PreRollAdListener
import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView as l_2
import com.google.android.gms.internal.measurement.a5_2
import ir.tapsell.mediation.adapter.legacy.adaptation.`FullScreenAdProvider$requestForAd$1$2`
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader
import app.mediation.RequestErrorHandler
import tasks.PostedTask
import app.core2.PlatformHolder as PlatformConfig
import app.core2.RequestHelper.executeAsync

// Runs one of several ad request steps; [kind] selects which one.
internal class AdLoadAction : () -> Unit {

    /**
     * Fields are reused across kinds: source holds a Context for kind 4, an ImaAdsLoader for kind
     * 2, a handler for kind 1 and a zone id string for kinds 0 and 3.
     */
    private val adId: String?
    private val source: Any?
    private val listener: PreRollAdListener
    private val owner: Any?
    private val requestKey: Any?
    private val kind: Int

    constructor(
        context: Context,
        zoneId: String?,
        callbacks: Callbacks,
        state: RequestErrorHandler,
        requestId: String
    ) {
        // No branch in invoke matches 4 explicitly, so this constructor always reaches the else
        // branch that issues the Tapsell request.
        kind = 4
        source = context
        adId = zoneId
        owner = callbacks
        listener = state
        requestKey = requestId
    }

    constructor(
        adId: String?,
        loader: Any?,
        listener: PreRollAdListener,
        errorHandler: String?,
        zoneId: String?,
        kind: Int,
    ) {
        // Used for kinds 0 and 3, where source must be the zone id and requestKey the request id.
        // Any value outside 0 to 3 falls to the Tapsell branch, which expects a Context in source.
        this.kind = kind
        this.adId = adId
        owner = loader
        this.listener = listener
        requestKey = errorHandler
        source = zoneId
    }

    constructor(listener: PreRollAdListener, zoneId: String?, manager: PreRollAdStore, imaAdsLoader: ImaAdsLoader, playerView: l_2) {
        kind = 2
        this.listener = listener
        adId = zoneId
        requestKey = manager
        source = imaAdsLoader
        owner = playerView
    }

    constructor(handler: NativeVideoAdRequestHandler, nativeVideoAdId: String?, text: String?, nativeVideoAd: TapsellNativeVideoAd, pattern: PreRollAdListener) {
        kind = 1
        source = handler
        adId = nativeVideoAdId
        requestKey = text
        owner = nativeVideoAd
        listener = pattern
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val requestId = requestKey as String
                val owner = this.owner as NativeAdRequestHandler
                val handler = listener as AdRequestHandler
                val id = adId
                // A null ad id counts as a failure: the request is failed with a fixed message and
                // a PostedTask for the owner and request id is queued through executeAsync.
                if (id != null) {
                    // The entry is keyed by request id, holding the ad id as info and source as
                    // its zone id.
                    val data = NativeAdInfo(id, source as String)
                    val map = owner.results as LinkedHashMap<String, Any>
                    map[requestId] = data
                    handler.onRequestSuccess(requestId)
                } else {
                    handler.fail(requestId, "Ad id is null")
                    executeAsync(PostedTask(owner, 7, requestId))
                }
            }
            1 -> {
                // Unlike kind 0, the map key here is adId and the entry wraps the whole
                // TapsellNativeVideoAd, with requestKey as its zone field. adId must be non-null
                // for the success call below.
                val map = (source as NativeVideoAdRequestHandler).results as LinkedHashMap<String?, Any>
                val requestId = requestKey as String
                val tapselladNativeVideoAd = owner as TapsellNativeVideoAd
                val data = NativeAdInfo(tapselladNativeVideoAd, requestId)
                val id = adId
                map[id] = data
                (listener as AdRequestHandler).onRequestSuccess(id!!)
            }
            2 -> {
                val handler1 = listener as AdRequestHandler
                // Success is reported first, and only then is the loader stored under the id in
                // the store's adsLoaders.
                val id1 = adId!!
                handler1.onRequestSuccess(id1)
                val mediatorRequestState = requestKey as PreRollAdStore
                val adsLoader = source as ImaAdsLoader
                mediatorRequestState.adsLoaders[id1] = adsLoader
                val adRequest = a5_2.f(id1, mediatorRequestState.listeners)
                val playerView = owner as l_2

                // The same loader is supplied through a provider lambda, with the player view as
                // the ad view provider, so ads are inserted locally into playback on that view.
                @Suppress("DEPRECATION")
                val imaAdsLoader = DefaultMediaSourceFactory(playerView.context)
                    .setLocalAdInsertionComponents({ adsLoader }, PlayerAdViewProvider(playerView))
                adRequest.deliver(imaAdsLoader)
            }
            3 -> {
                val requestId = requestKey as String
                val owner = this.owner as Callbacks
                val handler = listener as AdRequestHandler
                val id = adId
                if (id != null) {
                    // Full-screen results go into the owner's fullScreenAds under the request id.
                    // Unlike kind 0, no follow-up task is posted on failure.
                    owner.fullScreenAds[requestId] = FullScreenAdInfo(source as String, id)
                    handler.onRequestSuccess(requestId)
                } else {
                    handler.fail(requestId, "Ad id is null")
                }
            }
            else -> {
                val context = source as Context
                // The request is tagged as coming from mediation, and the developer platform is
                // resolved by name through the PlatformHelper singleton before it is set on the
                // options.
                val options = TapsellAdRequestOptions()
                options.setSdkPlatform(SdkPlatformEnum.MEDIATION)
                val devPlatform = PlatformConfig.platform
                val platformHelper = PlatformHelper.getInstance()
                platformHelper.setPlatform(devPlatform.name)
                val platform: Platform = platformHelper.platform
                options.setDevPlatform(platform)
                val owner = this.owner as Callbacks
                val mediationState = listener as RequestErrorHandler
                val requestId = requestKey as String
                val zoneId = adId
                // The result arrives asynchronously in the callback object, which receives the
                // owner, the error handler, the request id and the zone id.
                Tapsell.requestAd(
                    context,
                    zoneId,
                    options,
                    `FullScreenAdProvider$requestForAd$1$2`(owner, mediationState, requestId, zoneId)
                )
            }
        }
    }
}
