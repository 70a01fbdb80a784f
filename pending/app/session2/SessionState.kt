package app.session2

import app.core2.KeyValueStore
import app.core2.PersistedInt

class SessionState(store: KeyValueStore) {
    var active: Boolean
    var sessionId: String
    /**
     * Persisted with default -1. active and sessionId live only in memory.
     */
    var sessionNumber: Int by PersistedInt(store, "user_session_number", -1)

    init {
        active = true
        sessionId = ""
    }
}
