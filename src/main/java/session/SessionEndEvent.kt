package session

/** A user session ended: its id and number, the activities seen in it and their total duration. */
class SessionEndEvent(
    @JvmField val sessionId: String,
    @JvmField val sessionNumber: Int,
    @JvmField val flow: List<String>,
    @JvmField val duration: Long,
)
