package app.mediation

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork

/** The network a zone's waterfall picked next, and the zones it is asked for. */
class ResolvedRequest(
    @JvmField val network: AdNetwork,
    @JvmField val zones: List<String>,
) {
    val adNetwork: AdNetwork
        get() = network
}

typealias AdNetworkDescriptor = ResolvedRequest
