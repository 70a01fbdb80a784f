package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

/**
 * Every side defaults to 0, so sides left out of the JSON mean no padding there.
 */
@JsonClass(generateAdapter = true)
data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
