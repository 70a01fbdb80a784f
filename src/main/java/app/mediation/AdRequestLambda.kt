/*
 * One callable stands in for three callbacks: kind 0 shows a found interstitial fill, kind 1 shows
 * a rewarded fill, and any other kind handles a batch of loaded ads. The four constructor slots
 * are untyped and cast per branch, so each caller must pass the types that branch expects or a
 * ClassCastException follows. The show branches look up the fill and its adapter on the
 * controller's mediator and return quietly when either is missing.
 */
package app.mediation

import app.reflect.LoadedAd
import adapter.InterstitialAdapter
import adapter.InterstitialShowListener
import adapter.RewardedAdapter
import adapter.RewardedShowListener
import android.app.Activity
import common.ObjectPair
import interstitial.InterstitialListener
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Banner` as Banner
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import loader.AdLoadRequest
import loader.AdLoader
import rewarded.RewardedListener
import state.StateKeeper

/**
 * Shared callback for several call sites; [kind] selects which branch runs.
 */
class AdRequestLambda(
    val source: Any,
    val payload: Any,
    val activity: Any,
    val request: Any,
    val kind: Int
) : (Any) -> Unit {

    /**
     * Only the batch branch reads p1; the show branches ignore it.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val controller = source as MediatorController
                val mediator = controller.mediator
                val asset = payload as String
                val actvty = activity as Activity
                val adRequest = request as InterstitialListener
                // When no fill matches the asset, the call ends without showing anything.
                val fill = mediator.findFill(asset, adRequest) ?: return
                val config = mediator.getAdapter(fill.adNetwork, fill.adType)
                // If the adapter for the fill is not an InterstitialAdapter, the call also ends
                // silently.
                val instance = config as? InterstitialAdapter ?: return
                val start = fill.adId
                // The !! throws if the mediator has no context at this point.
                val context = mediator.context!!
                val createRequest = InterstitialShowListener(fill, adRequest, context)
                instance.show(start, actvty, createRequest)
            }
            1 -> {
                val controller = source as MediatorController
                val mediator = controller.mediator
                val asset = payload as String
                val actvty = activity as Activity
                val adRequest = request as RewardedListener
                val fill = mediator.findFill(asset, adRequest) ?: return
                val config = mediator.getAdapter(fill.adNetwork, fill.adType)
                val instance = config as? RewardedAdapter ?: return
                val start = fill.adId
                val context = mediator.context
                val createRequest = RewardedShowListener(fill, adRequest, context)
                instance.show(start, actvty, createRequest)
            }
            else -> {
                // Each loaded ad takes one pending tag from the front of the queue, in order. If
                // the queue runs out first, the ad is still stored but no tag is marked.
                val results = p1 as List<*>
                val pair = payload as ObjectPair
                val linked = pair.first as LinkedList<String>
                val stateKeeper = pair.second as StateKeeper
                val loader = activity as AdLoader
                val bannerRequest = request as AdLoadRequest
                val counter = source as Ref.IntRef
                for (result in results) {
                    val advert = result as LoadedAd
                    val key = advert.id
                    linked.poll()?.let { tag ->
                        stateKeeper.markLoaded(tag, key)
                    }
                    loader.store.ads.put(key, advert)
                    if (bannerRequest is Banner) {
                        loader.store.sizeRegistry.sizes.put(key, bannerRequest.bannerSize)
                    }
                    // Decremented once per received ad. For example, starting from 3 with 2 ads
                    // received, it ends at 1, so one tag is marked failed below.
                    counter.element--
                }
                // Every request left without an ad is reported as failed.
                val remaining = counter.element
                // Zero or a negative count skips the loop; otherwise exactly that many polls
                // happen, e.g. 2 polls when remaining is 2. A poll on an empty queue marks
                // nothing.
                if (1 <= remaining) {
                    var step = 1
                    while (true) {
                        linked.poll()?.let { tag ->
                            stateKeeper.markFailed(tag, "No ad available")
                        }
                        if (step == remaining) break
                        step++
                    }
                }
            }
        }
    }
}
