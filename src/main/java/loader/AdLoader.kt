package loader

import app.reflect.LoadedAd
import lorveno.BannerSize

typealias AdLoadRequest = ir.tapsell.mediation.billboard.ad.load.AdRequest

/** Loads ads of the in-house network; the loaded ones wait in [store] until shown. */
class AdLoader(@JvmField val store: LoadedAdStore)

/** Loaded ads by id, and the size each banner among them was requested with. */
class LoadedAdStore {
    @JvmField
    val ads = LinkedHashMap<String, LoadedAd>()

    @JvmField
    val sizeRegistry = BannerSizes()
}

class BannerSizes {
    @JvmField
    val sizes = LinkedHashMap<String, BannerSize>()
}
