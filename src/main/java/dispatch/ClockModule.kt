package dispatch

import app.clock.ClockHolder
import app.clock.ClockService
import app.core.CoreComponent
import app.core.VariantHolder
import app.dispatch.DispatcherComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import ir.tapsell.mediation.clock.Clock
import app.storage.StoreWrapper
import app.timing.TrustedTimeHolder
import ir.tapsell.mediation.clock.ClockConfigProvider
import ir.tapsell.mediation.clock.a_2

/**
 * The SDK clock's dependency graph: the clock settings, read from the core's config store with
 * the core's Moshi.
 */
class ClockModule(@JvmField val core: CoreComponent) : DispatcherComponent {
    @JvmField
    val clockConfigProvider: Provider<Clock> =
        DoubleCheck.provider(Provider { ClockConfigProvider(core.moshiFactory, core.settingsStore) })

    /** The SDK clock (kind 22 of the mediator's ModuleHolder), its cache kept in the core's settings. */
    @JvmField
    val clock: Provider<a_2> =
        DoubleCheck.provider(
            Provider {
                a_2(TrustedTimeHolder(), lazy {
                    ClockHolder(ClockService(VariantHolder(StoreWrapper(core.provideSettings()), 0), clockConfigProvider.get().hostsLazy, SYNC_INTERVAL_MS, CACHE_VALIDITY_MS))
                })
            },
        )

    companion object {
        const val SYNC_INTERVAL_MS = 60_000L
        const val CACHE_VALIDITY_MS = 3_600_000L
    }
}
