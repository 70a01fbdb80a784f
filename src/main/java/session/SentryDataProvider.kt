package session

import app.session2.SessionState
import app.util.StatsProvider
import ir.tapsell.mediation.sentry.SentryHub

/** The current session's id and number, for the reports sent through [sentryHub] (registered there by DispatchLambda kind 4). */
class SentryDataProvider(
    @JvmField val sessionState: SessionState,
    @JvmField val sentryHub: SentryHub,
) : StatsProvider {
    override fun collectStats(): Map<String, Any> =
        mapOf("Session Id" to sessionState.sessionId, "Session Num" to sessionState.sessionNumber)
}
