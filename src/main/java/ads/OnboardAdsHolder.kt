package ads

import app.adview.AdInfo2

/**
 * The ads loaded and not yet destroyed, by ad id.
 */
class OnboardAdsHolder {
    @JvmField
    val ads = LinkedHashMap<String, AdInfo2>()

    fun add(ad: AdInfo2) {
        ads[ad.info.id] = ad
    }

    fun find(id: String): AdInfo2? = ads[id]

    fun findAd(id: String): AdInfo2? = ads[id]

    fun getAd(id: String): AdInfo2? = ads[id]
}
