package ir.tapsell.mediation.billboard.ad.draw

import color.Color2
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each variant exposes a size under the key size. Only Icon requires a name; background color and
 * size default to null.
 */
interface Placeholder {
    @Json(name = "size")
    val size: DimensionSize?

    @JsonClass(generateAdapter = true)
    data class Circular(
        @JvmField val color: Color2?,
        @JvmField val backgroundColor: Color2? = null,
        override val size: DimensionSize? = null,
    ) : Placeholder

    @JsonClass(generateAdapter = true)
    data class Dots(
        @JvmField val color: Color2?,
        @JvmField val backgroundColor: Color2? = null,
        override val size: DimensionSize? = null,
    ) : Placeholder

    @JsonClass(generateAdapter = true)
    data class Icon(
        @JvmField val color: Color2?,
        @JvmField val backgroundColor: Color2? = null,
        override val size: DimensionSize? = null,
        @JvmField val name: String,
    ) : Placeholder
}
