package dispatch

import app.core.CoreComponent
import app.dispatch.DispatcherComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.clock.ClockConfigProvider

/**
 * The SDK clock's dependency graph: the clock settings, read from the core's config store with
 * the core's Moshi.
 */
class ClockModule(@JvmField val core: CoreComponent) : DispatcherComponent {
    @JvmField
    val clockConfigProvider: Provider<Clock> =
        DoubleCheck.provider(Provider { ClockConfigProvider(core.moshiFactory, core.settingsStore) })
}
