/*
 * Dispatches one ad event, chosen by kind, to the callbacks an AdStateNotifier keeps per ad id.
 * Kinds 0 to 3 and 6 take the id itself and run hide, reward, close, complete or load actions.
 * Kind 4 takes a FailedAdInfo for error listeners, and any unlisted kind takes a ClickedAdInfo for
 * show listeners.
 */
package app.billboard2

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import ad.report.ClickedAdInfo
import ad.report.FailedAdInfo

internal class StateDispatcher(private val notifier: AdStateNotifier, private val kind: Int) : (Any?) -> Unit {
    /**
     * The ref must have the type its kind expects, or the cast throws ClassCastException; an id
     * with no registered list is skipped.
     */
    override fun invoke(ref: Any?) {
        when (kind) {
            0 -> {
                val id = ref as String
                notifier.hideCallbacks[id]?.forEach { action -> action() }
            }
            1 -> {
                val id = ref as String
                notifier.rewardCallbacks[id]?.forEach { action -> action() }
            }
            2 -> {
                val id = ref as String
                notifier.closeCallbacks[id]?.forEach { action -> action() }
            }
            3 -> {
                val id = ref as String
                notifier.completeCallbacks[id]?.forEach { action -> action() }
            }
            4 -> {
                val error = ref as FailedAdInfo
                notifier.errorCallbacks[error.adId]?.forEach { listener -> listener(error) }
            }
            5 -> {
                val id = ref as String
                val n = notifier
                // Click actions run once as they are removed; the id's other nine lists are
                // dropped without running.
                n.clickCallbacks.remove(id)?.forEach { action -> action() }
                n.loadCallbacks.remove(id)
                n.showCallbacks.remove(id)
                n.hideCallbacks.remove(id)
                n.rewardCallbacks.remove(id)
                n.closeCallbacks.remove(id)
                n.errorCallbacks.remove(id)
                n.pauseCallbacks.remove(id)
                n.resumeCallbacks.remove(id)
                n.completeCallbacks.remove(id)
            }
            6 -> {
                val id = ref as String
                notifier.loadCallbacks[id]?.forEach { action -> action() }
            }
            else -> {
                val info = ref as ClickedAdInfo
                notifier.showCallbacks[info.adId]?.forEach { listener -> listener(info) }
            }
        }
    }
}
