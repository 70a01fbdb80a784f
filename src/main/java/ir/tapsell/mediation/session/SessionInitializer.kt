/*
 * Sets up session tracking at startup. It builds the session service list from the core component
 * and creates a lifecycle listener. It connects that listener to the app state, the session list
 * and a Sentry data provider, and registers it for activity callbacks. The service list is
 * registered with ComponentRegistry2 under "Session", and the listener's own init runs
 * asynchronously.
 */
package ir.tapsell.mediation.session

import android.app.Application
import android.content.Context
import app.core2.ComponentRegistry2
import app.core2.RequestHelper
import app.core.CoreComponent
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.sentry.SentryHub
import sentry.SentryModule
import session.AppState
import session.LifecycleListener
import session.SentryDataProvider
import app.session2.ServiceList
import session.SessionProvider
import app.session2.SessionState
import app.startup.Component

@Suppress("unused")
class SessionInitializer : Component() {

    lateinit var lifecycleListener: LifecycleListener
    lateinit var appState: AppState
    lateinit var sessionProvider: SessionProvider
    lateinit var sentryDataProvider: SentryDataProvider

    @Throws(ComponentNotAvailableException::class)
    override fun initialize(context: Context) {
        // Both the core and Sentry components must already be registered; if either is missing,
        // initialization aborts with ComponentNotAvailableException before any field is set.
        val core = ComponentRegistry2.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component " + "Core")
        val sentry = ComponentRegistry2.getComponent(SentryModule::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Tapsell component " + "Sentry")
        val sessionComponent = ServiceList(core)
        lifecycleListener = LifecycleListener(sessionComponent.lifecycleTracker.get())
        appState = sessionComponent.appState.get() as AppState
        sessionProvider = sessionComponent.sessionProvider.get() as SessionProvider
        val sessionState = sessionComponent.sessionState.get() as SessionState
        val sentryHub = sentry.sentryFactory.get() as SentryHub
        d6.a_2.e(sentryHub)
        sentryDataProvider = SentryDataProvider(sessionState, sentryHub)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleListener)
        ComponentRegistry2.registerService("Session", ServiceList::class.java, sessionComponent)
        RequestHelper.executeAsync {
            lifecycleListener.init(
                this@SessionInitializer,
                sessionProvider.sessions,
                appState,
                sentryDataProvider
            )
        }
    }
}
