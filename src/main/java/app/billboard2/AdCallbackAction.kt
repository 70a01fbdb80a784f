/*
 * Handles an ad id in one of two ways chosen by kind. Kind 0 looks the id up through an
 * AdStateSubscription's observer and publishes a reward signal only for rewarded entries. Any
 * other kind casts owner to AdStateTracker and drops the id from its states. An owner of the wrong
 * class makes the cast throw.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import kotlin.jvm.internal.Lambda
import app.logging.Logger

/**
 * kind 0 expects an AdStateSubscription as owner; any other kind expects a VideoPlaybackNotifier.
 */
class AdCallbackAction(
    val owner: Any,
    val kind: Int,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(adId: String) {
        when (kind) {
            0 -> {
                val handler = owner as AdStateSubscription
                val entry = handler.observer.find(adId)
                // Only rewarded ads trigger the reward notification
                if (entry != null && entry.type.isRewarded()) {
                    val adStateNotifier: AdStateNotifier = handler.notifier
                    Logger.instance.trace("Billboard", "Show", "Triggering ad reward")
                    adStateNotifier.rewardSignal.publish(adId)
                }
            }
            else -> {
                val notifier = owner as AdStateTracker
                notifier.states.remove(adId)
            }
        }
    }
}
