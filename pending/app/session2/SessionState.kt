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
}
