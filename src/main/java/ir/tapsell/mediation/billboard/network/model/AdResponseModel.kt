/*
 * Moshi model of a loaded ad; callbacks is null when its key is absent.
 */
package ir.tapsell.mediation.billboard.network.model

import color.Color2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.callback.Callback
import time.Duration
import zalbero.TapsellHelper.Companion.durationOfMillis

/**
 * A loaded ad: its pages in order, the pages that earn the reward, and the callbacks to report.
 */
@JsonClass(generateAdapter = true)
data class AdResponseModel(
    @Json(name = "suggestionId") @JvmField val suggestionId: String,
    @JvmField val pages: List<PageModel>,
    @JvmField val rewardPages: List<String>,
    @JvmField val callbacks: List<Callback>? = null
) {

    /**
     * One page with its elements, background color and timing; completeTime falls back to zero
     * milliseconds when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class PageModel(
        @JvmField val tag: String,
        @JvmField val elements: List<ElementModel>,
        @JvmField val backgroundColor: Color2,
        @JvmField val dismissTime: Duration?,
        @JvmField val completeTime: Duration = durationOfMillis(0L),
        @JvmField val pauseLayout: PauseLayout? = null
    ) {

        /**
         * Overlay for the paused state, with lists of appear and dismiss times, a window dim level
         * and its own elements.
         */
        @JsonClass(generateAdapter = true)
        data class PauseLayout(
            @JvmField val appearTime: List<Duration>,
            @JvmField val dismissTime: List<Duration>,
            @JvmField val windowDimLevel: Float,
            @JvmField val elements: List<ElementModel>
        )
    }
}
