/*
 * Builds the clock module from the already registered core component, keeps its clock provider's
 * value, registers the module as "Clock" and queues a startup task. Core must be registered first,
 * or initialize throws ComponentNotAvailableException.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import app.core.CoreComponent
import dispatch.ClockModule
import app.dispatch.StartupTask
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import app.core2.ComponentRegistry2
import app.core2.RequestHelper
import app.startup.Component

internal class ClockInitializer : Component() {
    lateinit var clock: Clock

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {
        val dependencies =
            ComponentRegistry2.findInstance(CoreComponent::class.java)
                ?: throw ComponentNotAvailableException(
                    "Could not obtain Tapsell component Core",
                )
        val components = ClockModule(dependencies)
        clock = components.clockConfigProvider.get()
        // It is registered under ClockModule's class, so other code can look the module up by that
        // type.
        ComponentRegistry2.register("Clock", ClockModule::class.java, components)
        RequestHelper.executeAsync(StartupTask(this, 0))
    }
}
