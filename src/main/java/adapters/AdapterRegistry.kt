package adapters

import ads.AdType
import ir.tapsell.mediation.adnetwork.AdNetworks

/**
 * The adapters an ad network's initializer offers the mediator, one per ad type it serves.
 */
class AdapterRegistry(@JvmField val adNetwork: AdNetworks.AdNetwork) {

    @JvmField
    val adapters = LinkedHashMap<AdType, Any?>()

    fun register(type: AdType, adapter: Any?) {
        adapters[type] = adapter
    }
}
