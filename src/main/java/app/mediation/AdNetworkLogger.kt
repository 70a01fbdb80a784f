/*
 * Logs which configured ad networks have an installed adapter, as one report each time invoke
 * runs. It reads the network configs from the initializer's provider and pairs each name with a
 * check against AdNetworkRegistry.installed. If any network is installed, it sends one info entry
 * that lists every network as "Installed" or "NotAvailable". Otherwise it sends only a warning
 * entry.
 */
package app.mediation

import app.logging.Logger
import app.logging.Tag
import ir.tapsell.mediation.MediatorInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

internal class AdNetworkLogger(
    private val initializer: MediatorInitializer,
) : Function0<Unit> {
    override fun invoke() {
        val networks = (initializer.adNetworkConfigProvider.get() as AdNetworkManager).networks as List<AdNetworkConfig>
        val collection = networks.map { config ->
            val network = config.name
            Pair(network, AdNetworkRegistry.installed.contains(network))
        }
        // One installed network is enough for the info entry. An empty config list has no true
        // pair, so it falls to the warning branch.
        if (collection.any { it.second }) {
            val entry = Logger.instance.newInfoEntry()
            entry.name = "List of available AdNetworks"
            entry.addTags(arrayOf(Tag("Mediator"), Tag("Adapter")))
            for (status in collection) {
                val network = status.first
                val installed = status.second
                var extraKey = "Installed"
                if (!installed) {
                    extraKey = "NotAvailable"
                }
                entry.putExtra(extraKey, network.name)
            }
            entry.expired = true
            entry.report()

        } else {
            val entry = Logger.instance.newWarnEntry()
            entry.name = "No ad-network installed in AdMediator"
            entry.addTags(arrayOf(Tag("Mediator"), Tag("Adapter")))
            entry.report()
        }
    }
}
