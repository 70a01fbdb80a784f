/*
 * Base for ad request handlers that track which ids are still pending and turn network callbacks
 * into mediator state changes. Subclasses supply onRequestFailed. fail and onRequestSuccess both
 * return early for ids already in results, and otherwise remove the id from pendingIds at the end.
 * onRequestSuccess reaches the mediator's request store through this object's RequestErrorHandler
 * side and moves this network's fill state forward in the id's waterfall, emitting fill, refill or
 * late-fill reports. The constructor that takes a list of ids also schedules a timeout task.
 */
package ad.request

import lorveno.PreRollAdListener

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import java.util.AbstractCollection
import app.logging.Logger
import app.mediation.FailedFill
import app.mediation.FilledFill
import app.mediation.IdleFill
import app.mediation.LateFilledFill
import app.mediation.PendingFill
import app.mediation.RefillInfo
import app.mediation.fillReports
import app.mediation.RequestErrorHandler
import tasks.ScheduledTask
import time.Duration
import app.core2.TaskExecutors

abstract class AdRequestHandler : PreRollAdListener {

    /**
     * Typed as Any because the constructors store different collections: a list in the timed
     * constructor, and in the other a map keyed by id that callers fill with result entries.
     */
    val results: Any
    /**
     * Holds the ids still awaiting an outcome: a copy of the given ids as a list, or an initially
     * empty set.
     */
    val pendingIds: AbstractCollection<String>

    abstract fun onRequestFailed(str: String, str2: String?)

    constructor(ids: List<String>, timeout: Duration) {
        results = ArrayList<Any>()
        pendingIds = ArrayList(ids)
        // Scheduled at construction, so the timeout counts from when the handler is created.
        TaskExecutors.instance.runAfter(timeout, ScheduledTask(this, 24))
    }

    constructor() {
        results = LinkedHashMap<String, Any>()
        // Two further maps are allocated here but never kept.
        LinkedHashMap<String, Any>()
        LinkedHashMap<String, Any>()
        pendingIds = HashSet<String>()
    }

    open fun fail(id: String, message: String?) {
        // An id already in results has an outcome, so a later failure for it is ignored.
        if ((results as ArrayList<String>).contains(id)) {
            return
        }
        // The subclass hook runs while the id is still in pendingIds.
        onRequestFailed(id, message)
        (pendingIds as ArrayList<String>).remove(id)
    }

    open fun onRequestSuccess(str: String) {
        if ((results as ArrayList<String>).contains(str)) {
            return
        }
        // This handler must also be a RequestErrorHandler. The cast gives access to the mediator
        // store, the network being handled and the request options.
        val errorHandler: RequestErrorHandler = this as RequestErrorHandler
        val mediatorService = errorHandler.mediator.requestStore
        val adNetwork = errorHandler.adNetworkState.adNetwork
        val requestSynchronization = errorHandler.config.options
        val currentRequest = mediatorService.results
        val requestInfos = currentRequest.responsesByZone
        // If there is no waterfall for the id, or this network has no state in it, no state
        // changes happen and only the pending id is cleared.
        val waterfall = currentRequest.networkFlags[str]
        if (waterfall != null) {
            val adNetworkWaterfall = waterfall.findState(adNetwork)
            if (adNetworkWaterfall != null) {
                // A success arriving in an idle or late-filled state is logged as an error, and in
                // a failed state as a warning. Neither case changes the state.
                when (val adNetworkState = adNetworkWaterfall.state) {
                    is IdleFill,
                    is LateFilledFill -> {
                        Logger.instance.errorWithTags(
                            "Mediator", "Request",
                            "Request success was triggered for an adNetwork with an invalid status",
                            Pair("Id", str),
                            Pair("AdNetwork", adNetwork),
                            Pair("State", adNetworkState::class.simpleName)
                        )
                    }

                    is FailedFill -> {
                        Logger.instance.warnWithTags(
                            "Mediator", "Request",
                            "Request success was triggered for an adNetwork with 'FAILED' status",
                            Pair("Id", str),
                            Pair("AdNetwork", adNetwork)
                        )
                    }

                    is FilledFill -> {
                        // A repeated success for a network that is already filled emits a
                        // RefillInfo instead of changing state. Missing request info throws.
                        val info =
                            requestInfos[str] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        currentRequest.fillReports.emit(
                            RefillInfo(
                                str,
                                info.zoneId,
                                adNetwork,
                                null,
                                true,
                                info.connectionType
                            )
                        )
                    }

                    is PendingFill -> {
                        val info =
                            requestInfos[str] ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        // If another network already completed the waterfall, this success is
                        // recorded as LateFilledFill with its elapsed time and no fill is emitted.
                        if (waterfall.completed) {
                            // The live property is read again, because state is mutable and may
                            // differ from the value matched above.
                            if (adNetworkWaterfall.state is PendingFill) {
                                adNetworkWaterfall.state =
                                    LateFilledFill(Duration.now().minus(adNetworkState.startTime))
                            }
                        } else if (adNetworkWaterfall.state is PendingFill) {
                            // For example, a pending start 1.2 s ago gives FilledFill(1.2 s).
                            // Marking the waterfall completed sends later successes from other
                            // networks down the late path.
                            val duration = Duration.now().minus(adNetworkState.startTime)
                            adNetworkWaterfall.state = FilledFill(duration)
                            waterfall.completed = true
                            // lastFillTime is measured from the waterfall's start, while the fill
                            // duration is measured from this network's pending start.
                            currentRequest.lastFillTime = Duration.now().minus(waterfall.startTime)
                            val fillInfo = AdFillInfo(
                                str,
                                info.zoneId,
                                info.waterfallId,
                                info.type,
                                adNetwork,
                                null,
                                duration,
                                info.connectionType,
                                requestSynchronization
                            )
                            currentRequest.fillRequests.emit(fillInfo)
                            currentRequest.fillInfoByZone[str] = fillInfo
                        } else {
                            throw InvalidRequestStateError("Invalid ${adNetworkWaterfall.state} state was found in request waterfall. Expected: PENDING")
                        }
                        // Runs after both the on-time and the late path, and decides whether the
                        // combined results are built and emitted as a late-fill request.
                        if (waterfall.canFinish()) {
                            currentRequest.lateFillRequests.emit(
                                currentRequest.buildResults(
                                    str,
                                    info,
                                    waterfall
                                )
                            )
                        }
                    }
                }
            }
        }
        (this.pendingIds as ArrayList<String>).remove(str)
    }
}
