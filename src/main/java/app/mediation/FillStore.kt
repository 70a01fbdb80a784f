package app.mediation

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork

/** The fill state of the mediator's requests. */
class FillStore(@JvmField val results: FillResults) : EventDispatcher {
    /** Network chosen per zone outside the waterfall; zones not in it use the waterfall's choice. */
    @JvmField
    val networkMap = LinkedHashMap<String, AdNetwork>()

    /** Each on-going request's fixed data, by request id (the results' request infos). */
    @JvmField
    val zoneRequests: Map<String, ZoneRequest> = results.responsesByZone

    val cache: FillResults
        get() = results
}
