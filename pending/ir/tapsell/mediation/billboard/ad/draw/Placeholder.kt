package ir.tapsell.mediation.billboard.ad.draw

import color.Color
import dimension.DimensionSize
import o9.n_2
import o9.r_2

/**
 * Each variant exposes a size under the key size. Only Icon requires a name; its background color
 * and size default to null.
 */
interface Placeholder {
    @n_2(name = "size")
    val size: DimensionSize?

    @r_2(generateAdapter = true)
    data class Circular(
        val color: Color?,
        val backgroundColor: Color?,
        override val size: DimensionSize?,
    ) : Placeholder

    @r_2(generateAdapter = true)
    data class Dots(
        val color: Color?,
        val backgroundColor: Color?,
        override val size: DimensionSize?,
    ) : Placeholder

    @r_2(generateAdapter = true)
    data class Icon(
        val color: Color?,
        val backgroundColor: Color? = null,
        override val size: DimensionSize? = null,
        val name: String,
    ) : Placeholder
}
