package legacy

import android.content.Context
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

/**
 * Keeps the pre-roll ads loaders by ad id, and the requests waiting on each.
 */
internal class LegacyPreRollAdapter(@JvmField val context: Context) {

    @JvmField
    val adsLoaders = LinkedHashMap<String, ImaAdsLoader>()

    @JvmField
    val listeners = LinkedHashMap<String, Any>()
}
