package app.data

import admodel.AdResponse
import app.billboard2.ViewRegistry

/**
 * Ads loaded and not yet shown, by ad id.
 */
class LocalAdSource(val viewRegistry: ViewRegistry) {
    private val ads = LinkedHashMap<String, AdResponse>()

    @Synchronized
    fun save(ad: AdResponse) {
        ads[ad.id] = ad
    }

    @Synchronized
    fun take(id: String): AdResponse? = ads.remove(id)
}
