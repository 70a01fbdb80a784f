package timing

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition

/**
 * Fixed points through a video: a quarter, a half and three quarters of its length.
 */
class PlaybackFraction private constructor(val fraction: Float, private val name: String) : PlaybackPosition() {

    override fun toString(): String = name

    companion object {
        @JvmField
        val QUARTER = PlaybackFraction(0.25f, "QUARTER")

        @JvmField
        val HALF = PlaybackFraction(0.5f, "HALF")

        @JvmField
        val THREE_QUARTER = PlaybackFraction(0.75f, "THREE_QUARTER")
    }
}
