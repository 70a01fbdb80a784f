package ir.tapsell.mediation.billboard.ad.draw.timing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import time.Duration
import utils.durationOfMillis

/**
 * Each instance draws a fresh random adId when built. Because adId sits outside the data-class
 * constructors, equals ignores it, and copy gives a new id.
 */
sealed class TriggerTime {

    // Key under which the pending callback of this trigger is tracked
    val adId: String = UUID.randomUUID().toString()

    /**
     * With no delay given, it fires after zero milliseconds.
     */
    @JsonClass(generateAdapter = true)
    data class Exact(
        @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
    ) : TriggerTime()

    @JsonClass(generateAdapter = true)
    data class VideoRelative(
        @Json(name = "videoTag") val videoTag: String,
        @Json(name = "position") val position: PlaybackPosition
    ) : TriggerTime() {

        abstract class PlaybackPosition {

            @JsonClass(generateAdapter = true)
            data class Start(
                @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()

            @JsonClass(generateAdapter = true)
            data class Complete(
                @Json(name = "delay") val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()
        }
    }

    /**
     * Unlike the other kinds, delay has no default here, so the JSON must supply it.
     */
    @JsonClass(generateAdapter = true)
    data class ElementRelative(
        @Json(name = "elementTag") val elementTag: String,
        @Json(name = "state") val state: ElementState,
        @Json(name = "delay") val delay: Duration
    ) : TriggerTime() {

        enum class ElementState {
            APPEAR, DISAPPEAR, CLICK
        }
    }
}
