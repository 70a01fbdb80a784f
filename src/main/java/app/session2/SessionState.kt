package app.session2

import app.core2.PrefsHolder
import app.core2.ResourceValue

class SessionState(store: PrefsHolder) {
    var active: Boolean
    var sessionId: String
    /**
     * Persisted with default -1. active and sessionId live only in memory.
     */
    var sessionNumber: Int by ResourceValue(store, "user_session_number", -1)

    init {
        active = true
        sessionId = ""
    }

    fun getSessionNumber2(): Int = sessionNumber

    companion object {
        /** Foreground-relay value on which the session-end detection is scheduled: the app left the foreground. */
        @JvmField
        val ACTIVE = false

        /** Foreground-relay value on which a scheduled session-end detection is cancelled. */
        @JvmField
        val INACTIVE = true
    }
}
