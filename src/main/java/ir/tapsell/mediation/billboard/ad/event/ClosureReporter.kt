package ir.tapsell.mediation.billboard.ad.event

import app.billboard2.AdSession
import app.core2.RequestHelper

/**
 * Queues a closure event for the given ad id, if the ad is still tracked.
 */
class ClosureReporter(
    private val eventQueue: AdSession
) : (String) -> Unit {

    override fun invoke(adId: String) {
        val entry = eventQueue.tracker.find(adId)
        // An id the tracker no longer holds is dropped silently, and no closure event is queued.
        if (entry != null) {
            // One flag per element, in element order.
            val flags = entry.ad.elements.map { it.flag }
            val adEvent = Event.Closure(adId, flags = flags)
            RequestHelper.executeAsync {
                eventQueue.addNewEvent(adEvent)
            }
        }
    }
}
