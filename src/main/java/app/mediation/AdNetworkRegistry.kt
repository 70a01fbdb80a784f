package app.mediation

import adapter.Adapter
import ads.AdType
import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork

/**
 * The ad networks of this app run: the enabled names, the active ones (enabled and installed),
 * those still initializing in items, and per network its adapters or its initialization error.
 */
class AdNetworkRegistry(private val caches: FillCaches) {
    @JvmField
    var adNetworkNames: List<AdNetwork> = emptyList()

    @JvmField
    val activeAdNetworks = ArrayList<AdNetwork>()

    @JvmField
    val supportedNames: Lazy<Set<AdNetwork>> = lazy { AdNetworkRegistry2.pendingAdNetworks as Set<AdNetwork> }

    @JvmField
    val items = LinkedHashSet<AdNetwork>()

    @JvmField
    val initErrors = LinkedHashMap<AdNetwork, String>()

    @JvmField
    val adaptersByNetwork = LinkedHashMap<AdNetwork, List<Any?>>()

    /** Every active network that has neither adapters nor an error is still initializing. */
    fun refresh() {
        items.clear()
        activeAdNetworks.filterTo(items) { it !in adaptersByNetwork && it !in initErrors }
    }

    /**
     * Drops the networks whose initialization has ended from items; once none is left, the
     * listeners waiting for the networks' initialization are told.
     */
    fun refreshInitializationState() {
        items.removeAll { it in adaptersByNetwork || it in initErrors }
        if (items.isEmpty()) {
            caches.response.notifyListeners()
        }
    }

    fun findAdapterState(adNetwork: AdNetwork, type: AdType): AdapterState {
        initErrors[adNetwork]?.let { return UnavailableState("Initialization of $adNetwork has failed: $it") }
        val adapters = adaptersByNetwork[adNetwork] ?: return UnavailableState("$adNetwork is not initialized")
        val adapter = adapters.firstOrNull { it is Adapter && it.adType == type } as Adapter?
            ?: return UnavailableState("$adNetwork has no adapter for $type ads")
        return ResolvedState(adapter)
    }

    companion object {
        /** The networks whose adapter is in the app; each registers at startup. */
        @JvmStatic
        val installed: Set<Any?>
            get() = AdNetworkRegistry2.pendingAdNetworks
    }
}
