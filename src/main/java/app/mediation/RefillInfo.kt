package app.mediation

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork

/** A network's answer that came after the zone was already filled; filled tells success from failure. */
data class RefillInfo(
    val requestId: String,
    val zoneId: String,
    val adNetwork: AdNetwork,
    val subNetwork: String?,
    val filled: Boolean,
    val connectionType: NetworkType,
)

typealias FillReportEvent = RefillInfo
