/*
 * Defines three JSON-mapped placeholder variants (circular, dots and icon) that share an optional
 * size. Each has a nullable color and a background color that defaults to null. Only the icon
 * variant adds a name, which has no default, so Moshi's generated adapter rejects icon JSON that
 * lacks it.
 */
package ir.tapsell.mediation.billboard.ad.draw

import color.Color2 as Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import com.squareup.moshi.Json as n_2
import com.squareup.moshi.JsonClass as r_2

interface Placeholder {
    @n_2(name = "size")
    val size: DimensionSize?

    @r_2(generateAdapter = true)
    data class Circular(
        @JvmField
        val color: Color?,
        @JvmField
        val backgroundColor: Color? = null,
        override val size: DimensionSize? = null,
    ) : Placeholder

    @r_2(generateAdapter = true)
    data class Dots(
        @JvmField
        val color: Color?,
        @JvmField
        val backgroundColor: Color? = null,
        override val size: DimensionSize? = null,
    ) : Placeholder

    @r_2(generateAdapter = true)
    data class Icon(
        @JvmField
        val color: Color?,
        @JvmField
        val backgroundColor: Color? = null,
        override val size: DimensionSize? = null,
        @JvmField
        val name: String,
    ) : Placeholder
}
