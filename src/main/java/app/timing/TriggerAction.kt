/*
 * Runs an ad's timing trigger as a no-argument function. Kinds 0 to 2 treat the source as an
 * ElementRelative trigger and subscribe the listener with b_2 under the trigger id, ad id and
 * delay. Kind 3, set by the secondary constructor, expects a VideoRelative source.
 */
package app.timing

import billboard.AdSource as TriggerListener
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler as b_2
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime as Trigger

class TriggerAction(
    val trigger: b_2,
    val source: Trigger,
    val listener: TriggerListener,
    val adId: String,
    val onComplete: Runnable,
    val kind: Int
) : () -> Unit {

    /**
     * Takes the trigger before the scheduler, the reverse of the primary constructor's order, and
     * fixes kind to 3.
     */
    constructor(
        source: Trigger,
        trigger: b_2,
        listener: TriggerListener,
        adId: String,
        onComplete: Runnable
    ) : this(trigger, source, listener, adId, onComplete, 3)

    override fun invoke() {
        when (kind) {
            0, 1, 2 -> {
                // A source of any other TriggerTime subtype makes this cast throw.
                trigger.subscribe(source.id, listener, adId, (source as TriggerTime.ElementRelative).delay, onComplete)
            }

            else -> {
                // Video triggers only subscribe when bound to playback completion; otherwise they run at once.
                val v = source as TriggerTime.VideoRelative
                if (v.position is TriggerTime.VideoRelative.PlaybackPosition.Complete) {
                    val c = v.position as TriggerTime.VideoRelative.PlaybackPosition.Complete
                    trigger.subscribe(source.id, listener, adId, c.delay, onComplete)
                } else onComplete.run()
            }
        }
    }
}
