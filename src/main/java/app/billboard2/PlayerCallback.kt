/*
 * Handles three kinds of player events for a video billboard ad by opcode: 0 toggles mute, 1
 * forwards a playback error to the ad, and any other value publishes a progress update carrying
 * the ad's id.
 */
package app.billboard2

import app.logging.Logger
import ir.tapsell.mediation.billboard.utils.media.`Player$PlaybackException` as PlaybackException

class PlayerCallback(
    val owner: VideoBillboardAd,
    val opcode: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (this.opcode) {
            0 -> {
                // Toggles mute, keeping the previous volume to restore it later
                val player = owner.getPlayer()
                if (player != null) {
                    val exoPlayer = player.player
                    val preservedVolume = player.volume
                    // A stored volume means the player is muted. Unmuting restores the stored
                    // volume.
                    if (preservedVolume != null) {
                        exoPlayer.volume =
                            preservedVolume.toFloat()
                        player.volume = null
                    } else {
                        // Muting stores the current volume, or 0.5 when the player cannot report
                        // it, then sets the volume to 0; e.g. at 0.8 the stored value is 0.8, and
                        // the next call restores it and clears the store.
                        player.volume =
                            if (player.isCommandAvailable(PlayerCommand.GET_VOLUME)) exoPlayer.volume else 0.5f
                        exoPlayer.volume = 0.0f
                    }
                }
            }

            1 -> owner.onPlaybackError(p as PlaybackException)
            else -> {
                val progress = p as PlaybackPosition
                val d = owner.progressNotifier
                val input = d.notifier
                val stateId = owner.id
                Logger.instance.traceWithTags("Billboard", "Show", "Triggering ad progress update")
                input.completeSignal.publish(ProgressInfo(stateId, progress))
            }
        }
        return Unit
    }
}
