package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import dimension.DimensionSize

/**
 * Both orientations default to an OrientationSize with every field null, so a missing key still
 * yields an object.
 */
@JsonClass(generateAdapter = true)
open class Size(
    open val portrait: OrientationSize = OrientationSize(),
    open val landscape: OrientationSize = OrientationSize()
) {

    @JsonClass(generateAdapter = true)
    open class OrientationSize(
        val width: DimensionSize? = null,
        val height: DimensionSize? = null,
        val tag: String? = null,
        val padding: Padding? = null,
    ) {
    }
}
