/*
 * Gives session types their local names and adds thin accessors over them.
 */
package app.session2

import androidx.room.y_2
import app.context.ContextHolder
import time.Duration

typealias SessionHolder = session.SessionProvider

typealias SessionProviderCallback = SessionFlowUpdater

/**
 * A new session started: its id and number.
 */
class Dispatcher2(val sessionId: String, val sessionNumber: Int)

/**
 * One dispatcher for the whole process, built when this file's class loads; every ContextHolder's
 * dispatcher returns this same instance. It is fully qualified because this file declares its own
 * Dispatcher2.
 */
private val sessionDispatcher = app.core2.Dispatcher2()

val ContextHolder.dispatcher: app.core2.Dispatcher2
    get() = sessionDispatcher

/**
 * Forwards to y_2.r with the key and default unchanged.
 */
fun y_2.getTime(key: String, defaultValue: Duration): Duration = r(key, defaultValue)

typealias ActivityLifecycleObserver = session.LifecycleListener

typealias ConnectionCallbacks = session.AppState

/**
 * Reads and writes isForeground directly, so setting flag changes the AppState's foreground state.
 */
var session.AppState.flag: Boolean
    get() = isForeground
    set(value) {
        isForeground = value
    }
