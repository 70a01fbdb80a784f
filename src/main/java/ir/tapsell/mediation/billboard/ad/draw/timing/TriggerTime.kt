package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import time.Duration
import zalbero.TapsellHelper.Companion.durationOfMillis

/**
 * Each instance draws a fresh random id when built. Because id sits outside the data-class
 * constructors, equals ignores it, and copy gives a new id.
 */
sealed class TriggerTime {

    // Key under which the pending callback of this trigger is tracked
    @JvmField var id: String = UUID.randomUUID().toString()

    /**
     * With no delay given, it fires after zero milliseconds.
     */
    @JsonClass(generateAdapter = true)
    data class Exact(
        @JvmField
        @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
    ) : TriggerTime()

    @JsonClass(generateAdapter = true)
    data class VideoRelative(
        @JvmField
        @Json(name = "videoTag") val videoTag: String,
        @JvmField
        @Json(name = "position") val position: PlaybackPosition
    ) : TriggerTime() {

        abstract class PlaybackPosition {

            @JsonClass(generateAdapter = true)
            data class Start(
                @JvmField
                @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()

            @JsonClass(generateAdapter = true)
            data class Complete(
                @JvmField
                @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()
        }
    }

    @JsonClass(generateAdapter = true)
    data class ElementRelative(
        @JvmField
        @Json(name = "elementTag") val elementTag: String,
        @JvmField
        @Json(name = "state") val state: ElementState,
        @JvmField
        @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
    ) : TriggerTime() {

        enum class ElementState {
            APPEAR, DISAPPEAR, CLICK
        }
    }
}
