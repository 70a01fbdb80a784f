package app.core

import androidx.media3.exoplayer.PlayerMessage
import app.billboard2.PositionTrigger

/**
 * A player message target; kind 27 runs a video position trigger's callback when playback reaches
 * its position.
 */
class TriggerTarget(
    private val owner: Any,
    private val kind: Int,
) : PlayerMessage.Target {
    override fun handleMessage(messageType: Int, message: Any?) {
        when (kind) {
            27 -> (owner as PositionTrigger).callback.invoke()
            else -> throw IllegalArgumentException("Unknown trigger target kind $kind")
        }
    }
}
