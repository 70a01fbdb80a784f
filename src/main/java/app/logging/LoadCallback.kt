/*
 * Dispatches one callback object to nine behaviours selected by case. Each branch casts el, args
 * and extra to the types it needs and reads p1 as the delivered value. The branches merge logged
 * entries stored under a key, build a Waterfall from a response, and clear a pending entry before
 * forwarding a Boolean. Others map ad response models by request type or attach a loaded webview
 * or playable view to a container.
 */
package app.logging

import android.widget.FrameLayout
import ads.AdType
import app.adload.AdLoadRequest
import app.core2.DiscardArgFunction
import app.dispatch.CallbackWrapper
import app.dispatch.DispatchLambda
import app.mediation.AdNetworkConfigRepository
import app.mediation.AdRequestHandler
import app.mediation.AdRequestLambda
import app.mediation.AdShowController
import app.mediation.WaterfallFetchCallback
import app.billboard2.AdResponseMapper
import app.billboard2.BillboardElement
import app.billboard2.PlayableAdView
import app.billboard2.PlayerControlAction
import app.billboard2.SharedInstances
import lorveno.TaskRunner
import app.util.addView
import io.appmetrica.analytics.impl.op
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Banner`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Interstitial`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Native`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$PreRoll`
import ir.tapsell.mediation.billboard.ad.load.`AdRequest$Rewarded`
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.network.model.WaterfallResponse
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback whose behaviour is selected by [case].
 */
class LoadCallback(
    val el: Any?,
    val case: Int,
    val args: Any?,
    val extra: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Each case requires el, args, extra and p1 to have the types its branch casts them to, and a
     * mismatch throws at that cast. Only case 0 catches exceptions.
     */
    override fun invoke(p1: Any?): Any? {
        when (case) {
            0 -> {
                val entry = extra as LoadState
                val key = args as String
                val fe = el as Logger
                val fields = fe.fields
                try {
                    // With zero or one stored entry, the triggering entry is notified alone; two
                    // or more go to the merge branch. If the key has no stored list, this cast
                    // throws, and the catch below logs it as an ERROR entry.
                    val entries = fields[key] as List<LoadState>
                    if (entries.size < 2) {
                        // Nothing to merge — notify directly.
                        fe.notifyListeners(entry)
                    } else {
                        // Multiple entries stored under the same key: merge into a ListLogEntry.
                        val mergedName: String = entry.name
                        val mergedStatus = entry.status
                        val mergedTags = entry.tags
                        val mergedError = entry.error
                        val mergedFallback = entry.fallbackStatus
                        // The merged entry takes its name, status, tags, error and fallback from
                        // the triggering entry. The stored list supplies its contents.
                        val l = ListLogEntry(fe, entries, mergedName, mergedTags, mergedStatus, mergedError, mergedFallback)
                        // The pause and cancel flags are copied only from the first stored entry;
                        // the flags on later entries are not read.
                        if (entries.first().paused) l.paused = true
                        if (entries.first().cancelled) l.cancelled = true
                        // The triggering entry's own callback receives the merged entry before the
                        // Logger's listeners do.
                        entry.callback?.invoke(l)
                        fe.notifyListeners(l)
                    }
                } catch (e: Exception) {
                    // The failure is logged through the same Logger, with an empty message when
                    // the exception has none.
                    fe.log(LoadState(fe, e.message ?: "", status = LogLevel.ERROR, error = e))
                }
                // Runs after both success and failure, so the key's tag level and stored entries
                // are cleared on every path.
                fe.tagLevels.remove(key)
                fields.remove(key)
            }
            1 -> {
                val response = p1 as WaterfallResponse
                val callback = el as WaterfallFetchCallback
                // The id in args becomes the Waterfall's second argument. response.b() is
                // converted through the repository before the Waterfall is constructed.
                callback.invoke(
                    Waterfall(
                        response.a,
                        args as String,
                        response.a(),
                        (extra as AdNetworkConfigRepository).convertAdConfigs(response.b())
                    )
                )
            }
            2 -> {
                val result = p1 as Boolean
                val handler = el as AdRequestHandler
                // The key is removed before the result is forwarded, so the handler no longer
                // holds it when the callback runs.
                handler.pendingRequests.remove(args as String)
                (extra as (Any?) -> Any?).invoke(result)
            }
            3 -> {
                val result = p1 as Boolean
                val controller = el as AdShowController
                // Same order as case 2: the debouncer for this key is dropped before the callback
                // sees the result.
                controller.debouncers.remove(args as String)
                (extra as (Any?) -> Any?).invoke(result)
            }
            4 -> {
                val element = el as BillboardElement
                Logger.instance.debugWithTags(
                    "Billboard",
                    "Webview",
                    "Webview loaded successfully",
                    Pair("ElementTag", element.getTag())
                )
                // With no bridge, the load message is skipped, but the args callback and the view
                // attachment still run.
                element.bridge?.send("load", element.getTag2())
                (args as () -> Unit).invoke()
                // The view is added only after the args callback has returned.
                addView(extra as FrameLayout, element.getActions())
            }
            5 -> {
                val models = p1 as List<AdResponseModel>
                val callback = el as AdRequestLambda
                val request = extra as AdLoadRequest
                val b = ArrayList<Any?>()
                for (item in models) {
                    // The type depends only on the request, so it is the same for every item. An
                    // empty list skips this check and passes an empty list to the callback.
                    val adType = when (request) {
                        is `AdRequest$Banner` -> AdType.BANNER
                        is `AdRequest$Interstitial` -> AdType.INTERSTITIAL
                        is `AdRequest$Native` -> AdType.NATIVE
                        is `AdRequest$PreRoll` -> AdType.PRE_ROLL
                        is `AdRequest$Rewarded` -> AdType.REWARDED
                        else -> {
                            // For an unmatched request type, invoke returns null after op.b(), and
                            // the callback is never called, not even with the items already
                            // mapped.
                            op.b()
                            return null
                        }
                    }
                    b.add(AdResponseMapper.mapResponse(item, adType))
                }
                callback.invoke(b)
            }
            6 -> {
                val model = p1 as AdResponseModel
                val callback = el as CallbackWrapper
                val request = extra as AdLoadRequest
                // Same request-to-type mapping as case 5, applied to a single model.
                val adType = when (request) {
                    is `AdRequest$Banner` -> AdType.BANNER
                    is `AdRequest$Interstitial` -> AdType.INTERSTITIAL
                    is `AdRequest$Native` -> AdType.NATIVE
                    is `AdRequest$PreRoll` -> AdType.PRE_ROLL
                    is `AdRequest$Rewarded` -> AdType.REWARDED
                    else -> {
                        op.b()
                        return null
                    }
                }
                callback(AdResponseMapper.mapResponse(model, adType))
            }
            7 -> {
                val element = el as BillboardElement
                Logger.instance.debugWithTags(
                    "Billboard",
                    "Webview",
                    "Webview loaded successfully",
                    Pair("ElementTag", element.getTag())
                )
                // Unlike case 4, the impression message is sent before load, and isDisplayed is
                // sent only after the view has been added.
                element.bridge?.send("Controller.impression")
                element.bridge?.send("load", element.getTag2())
                (args as () -> Unit).invoke()
                addView(extra as FrameLayout, element.getActions())
                element.bridge?.send("Controller.isDisplayed")
            }
            else -> {
                val playable = el as PlayableAdView
                Logger.instance.debugWithTags(
                    "Billboard",
                    "Webview",
                    "Webview loaded successfully",
                    Pair("ElementTag", playable.getTag())
                )
                (args as () -> Unit).invoke()
                // Unlike cases 4 and 7, no bridge messages are sent. Instead, an action for the
                // playable is subscribed on the shared instance before its view is added.
                val action = PlayerControlAction(playable, 1)
                SharedInstances.shared.subscribe(DiscardArgFunction(1, action))
                addView(extra as FrameLayout, playable.getActions())
            }
        }
        return Unit
    }

    /**
     * Builds a case 2 callback: el is the handler, args the pending-request key, and extra the
     * function that receives the Boolean result.
     */
    constructor(handler: AdRequestHandler, key: String, callback: (Any?) -> Any?) : this(
        handler,
        2,
        key,
        callback
    )

    /**
     * Builds a case 3 callback with the same layout as case 2, but clears the controller's
     * debouncers instead.
     */
    constructor(controller: AdShowController, key: String, callback: (Any?) -> Any?) : this(
        controller,
        3,
        key,
        callback
    )
}
