package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonClass

/**
 * Where an element sits, per orientation. Each side may be tied to a side of another element with a
 * margin.
 */
@JsonClass(generateAdapter = true)
data class Position(
    @JvmField val portrait: OrientationPosition = OrientationPosition(),
    @JvmField val landscape: OrientationPosition = OrientationPosition()
) {

    @JsonClass(generateAdapter = true)
    data class OrientationPosition(
        @JvmField val left: SidePosition? = null,
        @JvmField val top: SidePosition? = null,
        @JvmField val right: SidePosition? = null,
        @JvmField val bottom: SidePosition? = null
    )

    @JsonClass(generateAdapter = true)
    data class SidePosition(
        @JvmField val elementTag: String,
        @JvmField val elementSide: ElementSide,
        @JvmField val margin: Int
    )

    enum class ElementSide {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
