package legacy

import android.content.Context
import ir.tapsell.sdk.bannerads.TapsellBannerView

/**
 * Keeps the legacy SDK's filled banner views by zone until they are shown.
 */
internal open class BannerAdapter(@JvmField val context: Context) {

    @JvmField
    val banners = LinkedHashMap<String, TapsellBannerView>()
}
