/*
 * Handles a failed request from one ad network. It first updates that network's fill state in the
 * mediator's request cache, then may move the waterfall on. The state work runs only when the
 * cache holds flags for the request and a state for this network, and what it does depends on the
 * state's type. Afterwards it finds which network serves the zone and calls dispatchRequest only
 * if that is the failing network.
 */
package app.mediation

import app.logging.Logger
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import time.Duration
import timing.TimeSource

class RequestErrorHandler(
    val mediator: lorveno.AdRequestHandler,
    val adNetworkState: AdNetworkDescriptor,
    val config: AdNetworkAdConfig,
    private val requestKey: androidx.room.y_2,
    list: List<String>,
    duration: Duration,
) : ad.request.AdRequestHandler(list, duration) {

    override fun onRequestFailed(requestId: String, message: String?) {
        val store = mediator.requestStore
        val adNetwork = adNetworkState.adNetwork
        val cache = store.cache
        val requestInfos = cache.responsesByZone
        // With no flags for this id, all state handling is skipped, but the zone check below still
        // runs.
        val requestState = cache.networkFlags[requestId]
        if (requestState != null) {
            val networkState = requestState.findState(adNetwork)
            if (networkState != null) {
                val state = networkState.state
                when (state) {
                    is IdleFill, is LateFilledFill -> {
                        Logger.instance.errorWithTags(
                            "Mediator", "Request",
                            "Request error was triggered for an adNetwork with an invalid status",
                            Pair("Id", requestId),
                            Pair("AdNetwork", adNetwork),
                            Pair("State", state::class.simpleName),
                        )
                    }
                    is FailedFill -> {
                        Logger.instance.warnWithTags(
                            "Mediator", "Request",
                            "Request error was triggered for an adNetwork with 'FAILED' status",
                            Pair("Id", requestId),
                            Pair("AdNetwork", adNetwork),
                        )
                    }
                    is FilledFill -> {
                        // A missing request info throws here, which ends the method before the
                        // zone check and the dispatch.
                        val info = requestInfos[requestId]
                            ?: throw InvalidRequestStateError("No request info was found for the provided id")
                        // An already filled network gets a fill report whose flag is false and
                        // whose fourth field is null, built from the stored zone and connection
                        // type.
                        cache.fillReports.post(
                            FillReportEvent(requestId, info.zoneId, adNetwork, null, false, info.connectionType)
                        )
                    }
                    is PendingFill -> {
                        // The pending state becomes FailedFill with the error message and the time
                        // elapsed since startedAt, so a later failure for the same network lands
                        // in the FailedFill branch.
                        networkState.state = FailedFill(message, TimeSource.current().elapsedSince(state.startedAt))
                        // The result is built and posted only when isComplete() is true. Otherwise
                        // nothing more is posted for this request here.
                        if (requestState.isComplete()) {
                            val results = cache.resultEvents
                            val info = requestInfos[requestId]
                                ?: throw InvalidRequestStateError("No request info was found for the provided id")
                            results.post(cache.buildResult(requestId, info, requestState))
                        }
                    }
                    else -> {}
                }
            }
        }
        val zoneId = requestKey.a as String
        // The zone's entry in networkMap wins, and cache.requestZones is read only when networkMap
        // has none.
        val zoneNetwork = store.networkMap[zoneId] ?: store.cache.requestZones[zoneId]
        // Only move on in the waterfall when the failing network is the one serving this zone
        if (zoneNetwork == adNetwork) {
            mediator.dispatchRequest(requestKey)
        }
    }
}
