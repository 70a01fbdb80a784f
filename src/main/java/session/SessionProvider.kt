package session

import androidx.room.y_2
import app.context.ContextHolder
import app.core2.PersistentList
import app.session2.Dispatcher2
import app.session2.SessionState
import ir.tapsell.mediation.session.SessionActivity
import scheduler.HeartbeatScheduler

/**
 * The current session: its state, the flow of activities seen in it, and the relays that report
 * foreground changes and new sessions.
 */
class SessionProvider(
    val taskScheduler: ContextHolder,
    val sessionState: SessionState,
    val sessionFlow: PersistentList<SessionActivity>,
    val settings: y_2,
) {
    val foregroundRelay = HeartbeatScheduler<Boolean>()
    val newSessionRelay = HeartbeatScheduler<Dispatcher2>()
    val eventSender = HeartbeatScheduler<SessionEndEvent>()

    val sessions: PersistentList<SessionActivity>
        get() = sessionFlow
}
