package ir.tapsell.mediation.ad.waterfall

import app.ads.AdType
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

/**
 * The generated Moshi adapter requires all four fields when parsing.
 */
@JsonClass(generateAdapter = true)
internal data class Waterfall(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfall: List<AdNetworkConfig>
)
