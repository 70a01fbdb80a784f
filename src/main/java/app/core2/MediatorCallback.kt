/*
 * Runs one of eight deferred actions chosen by kind, with its inputs held in four untyped slots
 * that each branch casts to the types it expects. Kinds 0 and 1 enqueue unique periodic or
 * one-time WorkManager work. Kinds 2 to 5 settle ad requests by storing results and reporting
 * success or failure to a handler. Kind 6 shows a full-screen ad, and the last branch looks up a
 * zone's waterfall and notifies the mediator. Slot types must match the kind, since a mismatch
 * fails with ClassCastException only when the action runs.
 */
package app.core2

import android.app.Activity
import ads.AdRequestListener
import lorveno.TaskRunner
import androidx.room.y_2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.internal.measurement.a5_2
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdCallback
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import kotlin.jvm.internal.Ref
import legacy.AdCallbackHolder
import ad.request.AdRequestHandler
import legacy.BannerAdInfo
import ad.request.FullScreenAdInfo
import ad.request.NativeAdInfo
import legacy.NativeVideoAdProvider
import ad.request.PreRollAdapterHost
import app.logging.Logger
import app.mediation.SessionState as Mediator
import app.mediation.RequestErrorHandler
import app.context.ContextHolder
import scheduler.TaskSpec
import app.util.CallbackList

class MediatorCallback(
    private val context: Any?,
    private val value: Any?,
    private val extra: Any?,
    private val callback: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Banner success: the cache, zone id and view become context, value and extra, and the
     * listener goes to callback.
     */
    internal constructor(
        listener: AdRequestListener,
        zoneId: String,
        cache: BannerAdInfo,
        view: TapsellBannerView,
    ) : this(cache, zoneId, view, listener, 4)

    /**
     * Request failure: the zone id goes to value, the listener to extra and the message to
     * callback.
     */
    internal constructor(
        holder: AdCallbackHolder,
        listener: AdRequestListener,
        zoneId: String,
        message: String?,
    ) : this(holder, zoneId, listener, message, 5)

    /**
     * Pre-roll id result: the handler becomes context, the received id stays in value and the
     * request id goes to extra.
     */
    internal constructor(
        value: String?,
        handler: RequestErrorHandler,
        requestId: String,
        host: PreRollAdapterHost,
    ) : this(handler, value, requestId, host, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Unit =
        when (kind) {
            0 ->
                run {
                    // The policy is read from the Ref at run time, so a caller that sets element
                    // after building this action still has its choice applied.
                    WorkManagerImpl
                        .getInstance((context as ContextHolder).context)
                        .enqueueUniquePeriodicWork(
                            value as String,
                            (extra as Ref.ObjectRef<ExistingPeriodicWorkPolicy>).element,
                            (callback as PeriodicWorkRequest.Builder).build(),
                        )
                    Unit
                }
            1 ->
                run {
                    val manager = WorkManagerImpl.getInstance((context as ContextHolder).context)
                    val uniqueWorkName = value as String
                    // A spec that returns no policy falls back to KEEP, which leaves an unfinished
                    // job with the same unique name in place.
                    val existingWorkPolicy = (extra as TaskSpec).getExistingWorkPolicy() ?: ExistingWorkPolicy.KEEP
                    listOf((callback as OneTimeWorkRequest.Builder).build())
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            WorkContinuationImpl(
                                manager,
                                uniqueWorkName,
                                existingWorkPolicy,
                                it,
                            ).enqueue()
                            Unit
                        } ?: throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
                }
            2 ->
                run {
                    val adHandler = context as NativeVideoAdProvider

                    // Only the first pending id is answered per run. With no pending ids nothing
                    // is stored or reported.
                    adHandler.pendingIds.firstOrNull()?.let { handlerId ->
                        val zoneId = value as String
                        val topLevelAd = extra as TapsellNativeVideoAd
                        val caller = callback as AdRequestHandler

                        adHandler.results[handlerId] =
                            NativeAdInfo(
                                topLevelAd,
                                zoneId,
                            )
                        caller.onRequestSuccess(handlerId)

                        // Removal of the id is posted to the UI thread and happens after the
                        // result is stored and success is reported.
                        RequestHelper.runOnUiThread {
                            adHandler.pendingIds.remove(handlerId)
                        }
                    }
                }
            3 ->
                run {
                    val adHandler = context as RequestErrorHandler
                    val requestId = extra as String
                    var isHandled = false
                    // A null or blank id counts as a failure; for example, null reports "Invalid
                    // value was received: null". A non-blank id is stored in the host's adIds
                    // under the request id before success is reported.
                    val value = value as String?

                    value
                        ?.takeUnless { it.isBlank() }
                        ?.let { id ->
                            (callback as PreRollAdapterHost).adIds[requestId] = id
                            adHandler.onRequestSuccess(requestId)
                            isHandled = true
                        }

                    if (!isHandled) {
                        adHandler.fail(requestId, "Invalid value was received: $value")
                    }
                }
            4 ->
                run {
                    val cache = context as BannerAdInfo
                    val zoneId = value as String
                    // The view is stored before success is reported, so the banner is already
                    // available under its zone id when the handler is told.
                    cache.banners[zoneId] = extra as TapsellBannerView
                    (callback as AdRequestHandler).onRequestSuccess(zoneId)

                    a5_2
                        .f(zoneId, cache.loadStates)
                        .dispatch(true)
                }
            5 ->
                run {
                    val context = (context as AdCallbackHolder)
                    val caller = extra as AdRequestHandler
                    val zoneId = value as String
                    // A null message is reported as an empty string.
                    caller.fail(zoneId, callback as String? ?: "")
                }
            6 ->
                run {
                    val context = context as Activity
                    val request = value as FullScreenAdInfo
                    // Shows the ad for the request's zone and ad id with default show options. Ad
                    // events go to a FullScreenAdCallback built from extra and the callback
                    // holder.
                    Tapsell.showAd(
                        context,
                        request.zoneId,
                        request.adId,
                        TapsellShowOptions(),
                        FullScreenAdCallback(
                            extra as y_2,
                            callback as AdCallbackHolder,
                        ),
                    )
                }
            else ->
                run {
                    val caller = callback as TaskRunner
                    val manager = context as Mediator
                    val zoneId = value as String
                    val requestId = extra as String
                    // A cached waterfall runs at once. Otherwise a kind 12 MediatorAction is
                    // queued in the zone's CallbackList, which is created on first use.
                    val waterfall = manager.waterfalls[zoneId]

                    waterfall
                        ?.let { caller.runTask(it) }
                        ?: run {
                            Logger
                                .instance
                                .warnWithTags(
                                    "Mediator",
                                    "Waterfall",
                                    "No waterfall was available in cache for requested zone id",
                                    Pair("zoneId", zoneId),
                                    Pair("requestId", requestId),
                                )
                            manager.groups
                                .getOrPut(zoneId) { CallbackList() }
                                .add(MediatorAction(manager, 12, zoneId, caller))
                            Unit
                        }

                    // Runs whether or not a waterfall was found, posting a kind 13 MediatorAction
                    // with the zone and request ids to the dispatcher's handler.
                    manager.dispatcher.handler.call(MediatorAction(manager, 13, zoneId, requestId))
                }
        }
}
