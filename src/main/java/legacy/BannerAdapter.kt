package legacy

import android.content.Context
import ir.tapsell.sdk.bannerads.TapsellBannerView
import scheduler.HeartbeatScheduler

/**
 * Keeps the legacy SDK's filled banner views by zone until they are shown.
 */
internal open class BannerAdapter(@JvmField val context: Context) {

    @JvmField
    val banners = LinkedHashMap<String, TapsellBannerView>()

    /** Per zone, signalled with true once its banner is filled. */
    @JvmField
    val loadStates = LinkedHashMap<String, HeartbeatScheduler<Boolean>>()
}
