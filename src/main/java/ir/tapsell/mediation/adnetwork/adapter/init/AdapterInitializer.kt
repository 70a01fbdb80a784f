/*
 * Base startup component for an ad network adapter. initialize(context) fetches the Core and
 * Mediator components from ComponentRegistry2 and has the subclass build its component from them.
 * It then marks the network as pending and registers the component under the network name and
 * componentType. Finally it queues a deferred action holding the mediator, this initializer and
 * the context. Subclasses supply the network, the component class, the builder and the
 * config-based initialize.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import adapter.AdapterComponent
import adapter.InitListener
import android.content.Context
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.DeferredAction
import app.core2.RequestHelper
import ir.tapsell.mediation.adnetwork.AdNetworks
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import app.mediator.Mediator
import app.mediation.AdNetworkRegistry2
import app.startup.Component

abstract class AdapterInitializer<T : AdapterComponent> : Component() {

    /**
     * The component built by [buildComponent]
     */
    lateinit var component: T

    abstract val adNetwork: AdNetworks.AdNetwork

    abstract val componentType: Class<T>

    /**
     * Create a new component object
     */
    @Throws(ComponentNotAvailableException::class)
    abstract fun buildComponent(core: CoreComponent, mediator: Mediator): T

    @Throws(ComponentNotAvailableException::class)
    final override fun initialize(context: Context) {
        val core = ComponentRegistry2.getComponent(CoreComponent::class.java) as CoreComponent?
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")
        val mediator = ComponentRegistry2.getComponent(Mediator::class.java) as Mediator?
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Mediator")

        component = buildComponent(core, mediator)

        AdNetworkRegistry2.pendingAdNetworks.add(adNetwork)
        ComponentRegistry2.registerComponent(adNetwork.name, componentType, component)

        // Hands the mediator, this initializer and the context to a deferred task
        RequestHelper.executeAsync(DeferredAction(mediator, 9, this, context))
    }

    /**
     * Initialize the component using the current AdNetworkConfig
     */
    abstract fun initialize(context: Context, config: AdNetworkConfig, initListener: InitListener)
}
