/*
 * Pairs a portrait and a landscape OrientationSize, each defaulting to an all-null instance; both
 * are open so MediaSize can narrow them.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

@JsonClass(generateAdapter = true)
open class Size(
    open val portrait: OrientationSize = OrientationSize(),
    open val landscape: OrientationSize = OrientationSize()
) {

    /**
     * Every field is nullable and defaults to null, so the JSON may carry any subset of them.
     */
    @JsonClass(generateAdapter = true)
    open class OrientationSize(
        @JvmField
        val width: DimensionSize? = null,
        @JvmField
        val height: DimensionSize? = null,
        @JvmField
        val dimensionRatio: String? = null,
        @JvmField
        val padding: Padding? = null,
    ) {
    }
}
