package admodel

import ads.AdType
import billboard.AdElement
import ir.tapsell.mediation.billboard.ad.callback.Callback

/**
 * A loaded ad: its pages in show order, the pages that earn the reward and its callbacks.
 */
class AdResponse(
    @JvmField val id: String,
    @JvmField val adType: AdType,
    @JvmField val pages: List<Page>,
    @JvmField val rewardPages: List<String>,
    @JvmField val callbacks: List<Callback>
) {
    val elements: List<AdElement> get() = pages.flatMap { it.elements }
}
