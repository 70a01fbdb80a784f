package app.billboard2

import app.core2.SdkUtils
import app.timing.PlaybackMarker
import app.timing.PlaybackPosition
import app.timing.TriggerAction
import functions.Action
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

/**
 * The constructor's argument order sets the opcode. (trigger, owner, callback) gives 1, which
 * dispatches on the trigger. (owner, trigger, callback) gives 0, which schedules a position
 * message.
 */
class PlaybackTriggerAction : Action {
    val opcode: Int
    val trigger: PlaybackPosition
    val owner: VideoBillboardAd
    val callback: TriggerAction

    constructor(trigger: PlaybackPosition, owner: VideoBillboardAd, callback: TriggerAction) {
        this.opcode = 1
        this.trigger = trigger
        this.owner = owner
        this.callback = callback
    }

    constructor(owner: VideoBillboardAd, trigger: PlaybackPosition, callback: TriggerAction) {
        this.opcode = 0
        this.trigger = trigger
        this.owner = owner
        this.callback = callback
    }

    override fun invoke(): Any? {
        when (this.opcode) {
            0 -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val exoPlayer = player.player
                    // Opcode 0 is only created by the Start branch below, so this cast holds.
                    val start = trigger as TriggerTime.VideoRelative.PlaybackPosition.Start
                    BillboardPlayer.scheduleMessage(exoPlayer, PositionTrigger(start.position, callback))
                }
                return Unit
            }

            else -> {
                val t = trigger
                val h = callback
                val g = owner
                // Every registration is deferred through executeDelayed rather than run at once.
                // There is no else branch, so any other trigger value registers nothing.
                when (t) {
                    is TriggerTime.VideoRelative.PlaybackPosition.Complete -> SdkUtils.executeDelayed(TriggerRegistration(g, h, 0))
                    PlaybackMarker.ENDED -> SdkUtils.executeDelayed(TriggerRegistration(g, h, 1))
                    PlaybackMarker.READY -> SdkUtils.executeDelayed(TriggerRegistration(g, h, 2))
                    is TriggerTime.VideoRelative.PlaybackPosition.Start -> SdkUtils.executeDelayed(PlaybackTriggerAction(g, t, h))
                    PlaybackMarker.ERROR -> SdkUtils.executeDelayed(TriggerRegistration(g, h, 3))
                }

                return Unit
            }
        }
    }
}
