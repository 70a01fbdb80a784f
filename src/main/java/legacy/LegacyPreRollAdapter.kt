package legacy

import android.content.Context
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader
import scheduler.HeartbeatScheduler

/**
 * Keeps the pre-roll ads loaders by ad id, and the requests waiting on each.
 */
internal class LegacyPreRollAdapter(@JvmField val context: Context) {

    @JvmField
    val adsLoaders = LinkedHashMap<String, ImaAdsLoader>()

    @JvmField
    val listeners = LinkedHashMap<String, HeartbeatScheduler<DefaultMediaSourceFactory>>()

    /** The ad id received for each mediation request id. */
    @JvmField
    val adIds = LinkedHashMap<String, String>()
}
