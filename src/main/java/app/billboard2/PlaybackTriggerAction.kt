/*
 * Connects billboard trigger times for video ads to the player in two steps, chosen by
 * constructor. The (trigger, owner, callback) form sets opcode 1 and picks how to register the
 * callback, handing that work to RequestHelper.executeDelayed. The (owner, trigger, callback) form
 * sets opcode 0 and schedules a position message on the player, only when the owner has one.
 */
package app.billboard2

import app.core2.RequestHelper
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime.VideoRelative.PlaybackPosition
import timing.PlaybackFraction
import app.timing.TriggerAction
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

class PlaybackTriggerAction : () -> Unit {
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

    override fun invoke() {
        when (this.opcode) {
            0 -> {
                val player = owner.getPlayer()
                if (player != null) {
                    val exoPlayer = player.player
                    // Only the Start branch below builds this form, so the cast matches; the
                    // message carries start.delay and the callback.
                    val start = trigger as TriggerTime.VideoRelative.PlaybackPosition.Start
                    BillboardPlayer.scheduleMessage(exoPlayer, PositionTrigger(start.delay, callback))
                }
                return Unit
            }

            else -> {
                val t = trigger
                val h = callback
                val g = owner
                // Complete, half, quarter and three-quarter triggers map to TriggerRegistration
                // opcodes 0, 1, 2 and 3; a trigger that matches no case registers nothing.
                when (t) {
                    is TriggerTime.VideoRelative.PlaybackPosition.Complete -> RequestHelper.executeDelayed(TriggerRegistration(g, h, 0))
                    PlaybackFraction.HALF -> RequestHelper.executeDelayed(TriggerRegistration(g, h, 1))
                    PlaybackFraction.QUARTER -> RequestHelper.executeDelayed(TriggerRegistration(g, h, 2))
                    is TriggerTime.VideoRelative.PlaybackPosition.Start -> RequestHelper.executeDelayed(PlaybackTriggerAction(g, t, h))
                    PlaybackFraction.THREE_QUARTER -> RequestHelper.executeDelayed(TriggerRegistration(g, h, 3))
                }

                return Unit
            }
        }
    }
}
