/*
 * Holds the details of one filled ad: its request, zone, waterfall, network and sub-network, the
 * latency, the connection type and the ad options.
 */
package ir.tapsell.mediation.ad

import ads.AdType
import app.mediation.NetworkType
import ir.tapsell.mediation.adnetwork.AdOptions
import time.Duration
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetworks

/**
 * Moshi serializes this class through the adapter generated for it.
 */
@JsonClass(generateAdapter = true)
internal data class AdFillInfo(
    @JvmField val requestId: String,
    @JvmField val zoneId: String,
    @JvmField val waterfallId: String,
    @JvmField val type: AdType,
    @JvmField val adNetwork: AdNetworks.AdNetwork,
    @JvmField val subNetwork: String?,
    @JvmField val requestResponseLatency: Duration,
    @JvmField val connectionType: NetworkType,
    @JvmField val options: AdOptions
)
