/*
 * Holds a zone's waterfall, which is the ordered list of ad network configs for one ad type.
 */
package ir.tapsell.mediation.ad.waterfall

import ads.AdType
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

/**
 * Moshi serializes this class through its generated adapter.
 */
@JsonClass(generateAdapter = true)
internal data class Waterfall(
    @JvmField val id: String,
    @JvmField val zoneId: String,
    @JvmField val type: AdType,
    @JvmField val waterfall: List<AdNetworkAdConfig>
)
