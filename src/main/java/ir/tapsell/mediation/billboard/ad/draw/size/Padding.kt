/*
 * Four integer insets parsed by Moshi; any side missing from JSON becomes 0.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Padding(
    @JvmField
    val left: Int = 0,
    @JvmField
    val top: Int = 0,
    @JvmField
    val right: Int = 0,
    @JvmField
    val bottom: Int = 0
)
