package app.billboard2

import callbacks.Action

class PlayerControlAction(
    private val player: PlayableAdView,
    private val type: Int
) : Action {
    /**
     * Type 0 notifies the element's state. Types 1, 2 and any other value log to the player, and
     * nothing happens when it is null.
     */
    override fun invoke() {
        when(type) {
            0 -> player.stateNotifier.notifyState(player.elementId)
            1 -> player.player?.log("Controller.start")
            2 -> player.player?.log("Controller.pause")
            else -> player.player?.log("Controller.resume")
        }
    }
}
