/*
 * By type, it reports the element state (0) or calls the controller's start (1), pause (2) or
 * resume (any other value). A null player skips the controller calls.
 */
package app.billboard2


class PlayerControlAction(
    private val player: PlayableAdView,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> player.stateNotifier.notifyState(player.elementId)
            1 -> player.player?.callFunction("Controller.start")
            2 -> player.player?.callFunction("Controller.pause")
            else -> player.player?.callFunction("Controller.resume")
        }
    }
}
