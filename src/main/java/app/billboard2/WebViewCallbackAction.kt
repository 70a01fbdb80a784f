package app.billboard2

// kind 0..2 runs the player's quarter, half or three-quarter callbacks, any other kind builds its PlayerSession
internal class WebViewCallbackAction(
    private val owner: BillboardPlayer,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> owner.readyCallbacks.invoke()
            1 -> owner.endedCallbacks.invoke()
            2 -> owner.errorCallbacks.invoke()
            else -> return PlayerSession(owner.player, owner.config)
        }
        // Kinds 0..2 run a handler only for its side effect, so callers get Unit back.
        return Unit
    }
}
