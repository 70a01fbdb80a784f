/*
 * Kind 0 checks the impression for adId right away. Any other kind schedules a kind-0 copy through
 * RequestHelper.executeDelayed, so the check runs later.
 */
package app.billboard2

import app.core2.RequestHelper

class DeferredCallAction(val tracker: ImpressionTracker, val adId: String, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> ImpressionTracker.checkImpression(tracker, adId)
            else -> {
                val id = adId
                RequestHelper.executeDelayed(DeferredCallAction(tracker, id, 0))
            }
        }
        return Unit
    }
}
