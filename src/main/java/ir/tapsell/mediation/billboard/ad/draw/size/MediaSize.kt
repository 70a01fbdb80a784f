/*
 * Describes media sizing for each orientation, narrowing Size's portrait and landscape to
 * MediaOrientationSize, which adds a resize mode.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import app.billboard2.ScaleType
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

@JsonClass(generateAdapter = true)
data class MediaSize(
    override val portrait: MediaOrientationSize,
    override val landscape: MediaOrientationSize
): Size(
    portrait, landscape
) {

    /**
     * resizeMode falls back to ScaleType.FIT when absent; the other fields are passed through to
     * OrientationSize.
     */
    @JsonClass(generateAdapter = true)
    class MediaOrientationSize(
        width: DimensionSize? = null,
        height: DimensionSize? = null,
        dimensionRatio: String? = null,
        padding: Padding? = null,
        @JvmField val resizeMode: ScaleType = ScaleType.FIT
    ): OrientationSize(
        width, height, dimensionRatio, padding
    )
}
