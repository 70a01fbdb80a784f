/*
 * Sealed family of appear animations. Each variant pairs value lists with an AnimationConfig and
 * gets its own Moshi-generated adapter.
 */
package ir.tapsell.mediation.billboard.ad.draw.animation

import com.squareup.moshi.JsonClass

/**
 * An animation run when an element appears. Pivots are fractions of the view size and default to
 * its center.
 */
sealed class Animation {

    @JsonClass(generateAdapter = true)
    data class Fade(
        @JvmField val values: List<Float>,
        @JvmField val config: AnimationConfig
    ) : Animation()

    /**
     * Without pivot keys the adapter uses 0.5, so a view 200 px wide rotates about x = 100 px.
     */
    @JsonClass(generateAdapter = true)
    data class Rotation(
        @JvmField val values: List<Float>,
        @JvmField val pivotX: Float = 0.5f,
        @JvmField val pivotY: Float = 0.5f,
        @JvmField val config: AnimationConfig
    ) : Animation()

    /**
     * X and Y scale values come from separate lists, applied about the same pivot.
     */
    @JsonClass(generateAdapter = true)
    data class Scale(
        @JvmField val valuesOfX: List<Float>,
        @JvmField val valuesOfY: List<Float>,
        @JvmField val pivotX: Float = 0.5f,
        @JvmField val pivotY: Float = 0.5f,
        @JvmField val config: AnimationConfig
    ) : Animation()

    @JsonClass(generateAdapter = true)
    data class Translation(
        @JvmField val valuesOfX: List<Float>,
        @JvmField val valuesOfY: List<Float>,
        @JvmField val config: AnimationConfig
    ) : Animation()
}
