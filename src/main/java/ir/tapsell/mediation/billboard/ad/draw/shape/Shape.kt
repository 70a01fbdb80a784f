/*
 * Outline variants: per-corner radii, one radius for every corner, or a circle. An omitted radius
 * decodes as 0, a square corner.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonClass

/**
 * The outline of an element; radii are in dp.
 */
sealed class Shape {

    @JsonClass(generateAdapter = true)
    data class Rounded(
        @JvmField val topLeftRadius: Int = 0,
        @JvmField val topRightRadius: Int = 0,
        @JvmField val bottomLeftRadius: Int = 0,
        @JvmField val bottomRightRadius: Int = 0
    ) : Shape()

    @JsonClass(generateAdapter = true)
    data class AllRounded(
        @JvmField val radius: Int = 0
    ) : Shape()

    /**
     * Has no fields and no generated adapter.
     */
    object Circle : Shape()
}
