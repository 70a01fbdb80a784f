/*
 * Builds and registers the mediator's dependency graph once its Core, Sentry and Clock components
 * are present in ComponentRegistry2. initialize looks up those three components, builds a
 * MediatorModule from them, and wraps eight of its providers in DoubleCheck so that each
 * dependency is created on first get() and then reused. It then configures the Moshi factory,
 * registers the module under "Mediator", sets the platform and queues a startup task. The
 * mediator's sub-components come from AdNetworkRegistry2's descriptors.
 */
package ir.tapsell.mediation

import android.content.Context
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.Platform
import app.core2.PlatformHolder
import app.core2.RequestHelper
import app.dispatch.Clock
import app.dispatch.StartupTask
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.mediation.AdNetworkRegistry2
import app.mediation.JsonSubtypeRegistrar
import app.mediation.MediatorModule
import app.mediator.Mediator
import app.startup.Component
import app.startup.SubComponent
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.moshi.MoshiFactory
import sentry.SentryModule

class MediatorInitializer : Component() {

    lateinit var tapsellMoshi: Provider<*>
    lateinit var proxyManager: Provider<*>
    lateinit var sentryDataProvider: Provider<*>
    lateinit var adNetworkConfigProvider: Provider<*>
    lateinit var waterfallProvider: Provider<*>
    lateinit var adStateHolder: Provider<*>
    lateinit var reportManager: Provider<*>
    lateinit var mediatorLifecycle: Provider<*>


    /**
     * The unchecked cast assumes every descriptor in AdNetworkRegistry2 is a SubComponent; a
     * mismatched element fails only when it is used as one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSubComponents(): List<SubComponent> =
        AdNetworkRegistry2.descriptors as List<SubComponent>

    /**
     * The lookups must succeed before anything is built: a missing Core, Sentry or Clock throws
     * ComponentNotAvailableException, and no provider field is assigned.
     */
    override fun initialize(context: Context) {
        val core = ComponentRegistry2.findInstance(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Core")
        val sentry = ComponentRegistry2.findInstance(SentryModule::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")
        val clock = ComponentRegistry2.findInstance(Clock::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Clock")
        val mediatorModule = MediatorModule(core, sentry, clock)

        // Each field takes the module provider named on its right-hand side, not the one its own
        // name suggests; for example, tapsellMoshi wraps fillProvider.
        tapsellMoshi = DoubleCheck.provider(mediatorModule.fillProvider)
        proxyManager = DoubleCheck.provider(mediatorModule.configProvider)
        sentryDataProvider = DoubleCheck.provider(mediatorModule.mediatorComponentProvider)
        adNetworkConfigProvider = DoubleCheck.provider(mediatorModule.waterfallProvider)
        waterfallProvider = DoubleCheck.provider(mediatorModule.fillResponseProvider)
        adStateHolder = DoubleCheck.provider(mediatorModule.enabledNetworksProvider)
        reportManager = DoubleCheck.provider(mediatorModule.waterfallResultsProvider)
        mediatorLifecycle = DoubleCheck.provider(mediatorModule.cachesProvider)
        (tapsellMoshi.get() as MoshiFactory).configure(JsonSubtypeRegistrar)
        ComponentRegistry2.register("Mediator", Mediator::class.java, mediatorModule)
        // Takes the first Platform constant whose name starts with "android" and falls back to
        // Platform.Invalid if there is none.
        PlatformHolder.platform =
            Platform.values().find { it.name.startsWith("android") } ?: Platform.Invalid
        // Queued last, so the startup task only runs after the module is registered.
        RequestHelper.executeAsync(StartupTask(this, 19))
    }
}
