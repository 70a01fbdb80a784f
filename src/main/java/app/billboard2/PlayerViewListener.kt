package app.billboard2

/**
 * Player state listener of a BillboardPlayerView; kind 1 re-checks the shutter on each state
 * change, as the player's tracks become known.
 */
class PlayerViewListener(
    private val owner: BillboardPlayerView,
    private val kind: Int
) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        if (kind == 1) {
            owner.updateShutterVisibility()
        }
    }
}
