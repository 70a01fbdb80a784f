/*
 * Runs as a background task that ends the current user session when the app is no longer in the
 * foreground. It takes the session provider and app state from the registered session service
 * list. It logs the session id, number and the names of the recorded sessions, sends a
 * SessionEndEvent, then empties the session list. When the app is in the foreground it does
 * nothing and still reports success.
 */
package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core2.ComponentRegistry2
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.logging.Logger
import session.AppState
import app.session2.ServiceList
import session.SessionEndEvent
import session.SessionProvider
import taskresult.TaskResult

class SessionEndDetectorTask(context: Context, workerParams: WorkerParameters) :
    CoroutineTapsellTask("sessionEndDetector", context, workerParams) {

    lateinit var sessionProvider: SessionProvider

    /**
     * Throws TapsellException, rather than returning a failure result, when the session service
     * list is not registered.
     */
    override suspend fun sendCallback(): TaskResult {
        (ComponentRegistry2.getComponent(ServiceList::class.java)
            ?: throw TapsellException("Error trying to retrieve Session component instance in Session-end detector task")
        ).let {
            sessionProvider = it.sessionProvider.get() as SessionProvider
            lateinit var appState: AppState
            appState = it.appState.get() as AppState
            if (!appState.isForeground) {
                sessionProvider.sessionState.also { sessionState ->
                    sessionProvider.sessions.also { sessions ->
                        Logger.instance.trace(
                            "Session",
                            "User session ended",
                            "Id" to sessionState.sessionId,
                            "Num" to sessionState.getSessionNumber2(),
                            "Flow" to sessions.map { session -> session.name }
                        )
                        // The event's total duration is the sum of each session's duration, so
                        // durations 3 and 5 give 8; the list is cleared only after this send call
                        // returns.
                        sessionProvider.eventSender.send(
                            SessionEndEvent(
                                sessionState.sessionId,
                                sessionState.getSessionNumber2(),
                                sessions.map { session -> session.name },
                                sessions.map { session -> session.duration }.sum()
                            )
                        )
                    }.clear()
                    sessionState.active = true
                }
            }
        }
        return TaskResult.SUCCESS
    }
}
