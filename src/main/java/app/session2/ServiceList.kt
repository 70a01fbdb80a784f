package app.session2

import app.core.CoreComponent
import app.core2.PrefsHolder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import ir.tapsell.mediation.session.SessionActivity
import session.AppLifecycle
import session.AppState
import session.SessionProvider

/**
 * The session component: the activity lifecycle relay, the app's foreground state and the
 * current session, built over the core component.
 */
class ServiceList(@JvmField val core: CoreComponent) {
    @JvmField
    val lifecycleTracker: Provider<AppLifecycle> = DoubleCheck.provider(Provider { AppLifecycle() })

    @JvmField
    val appState: Provider<AppState> = DoubleCheck.provider(Provider { AppState() })

    @JvmField
    val sessionState: Provider<SessionState> = DoubleCheck.provider(Provider { SessionState(core.provideSettings()) })

    @JvmField
    val sessionProvider: Provider<SessionProvider> = DoubleCheck.provider(
        Provider {
            SessionProvider(
                core.provideEventSender(),
                sessionState.get(),
                PrefsHolder.createPersistentList(core.provideSettings(), "session_flow", SessionActivity::class.java),
                core.provideConfigStore(),
            )
        }
    )

    /** The current session, as the legacy network's native ad cache keeps its ads per session. */
    @JvmField
    val sessionComponentProvider: Provider<SessionProvider> = sessionProvider
}
