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
        @Json(name = "delay") @JvmField val delay: Duration = durationOfMillis(0L)
    ) : TriggerTime()

    @JsonClass(generateAdapter = true)
    data class VideoRelative(
        @Json(name = "videoTag") @JvmField val videoTag: String,
        @Json(name = "position") @JvmField val position: PlaybackPosition
    ) : TriggerTime() {

        abstract class PlaybackPosition {

            @JsonClass(generateAdapter = true)
            data class Start(
                @Json(name = "delay") @JvmField val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()

            @JsonClass(generateAdapter = true)
            data class Complete(
                @Json(name = "delay") @JvmField val delay: Duration = durationOfMillis(0L)
            ) : PlaybackPosition()
        }
    }

    @JsonClass(generateAdapter = true)
    data class ElementRelative(
        @Json(name = "elementTag") @JvmField val elementTag: String,
        @Json(name = "state") @JvmField val state: ElementState,
        @Json(name = "delay") @JvmField val delay: Duration = durationOfMillis(0L)
    ) : TriggerTime() {

        enum class ElementState {
            APPEAR, DISAPPEAR, CLICK
        }
    }
}
