/*
 * Holds the outcome of one ad request: fill status, filling network, latency, waterfall and
 * per-network errors.
 */
package app.mediation

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import time.Duration

internal data class RequestResult(val staticInfo: RequestStaticInfo, val filled: Boolean, val filledNetwork: AdNetwork?, val filledSubNetwork: String?, val responseLatency: Duration, val waterfallResult: ArrayList<*>, val adNetworkErrors: Map<*, *>)
