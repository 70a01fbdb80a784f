package ir.tapsell.mediation.ad

import app.ads.AdType
import app.mediation.NetworkType
import app.options.AdOptions
import app.time.Duration
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetworks

/**
 * The generated Moshi adapter requires every field except subNetwork. JSON that lacks any other
 * field fails to parse.
 */
@JsonClass(generateAdapter = true)
internal data class AdFillInfo(
    val requestId: String,
    val zoneId: String,
    val waterfallId: String,
    val type: AdType,
    val adNetwork: AdNetworks.AdNetwork,
    val subNetwork: String?,
    val requestResponseLatency: Duration,
    val connectionType: NetworkType,
    val options: AdOptions
)
