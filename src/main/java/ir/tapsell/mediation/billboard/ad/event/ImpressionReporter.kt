package ir.tapsell.mediation.billboard.ad.event

import app.billboard2.AdSession
import app.core2.RequestHelper

/**
 * Queues an impression event for the given ad id.
 */
class ImpressionReporter(
    private val eventQueue: AdSession
) : (String) -> Unit {

    override fun invoke(adId: String) {
        // The event is built on the calling thread, so its timestamp is the call time, not the
        // queueing time.
        val adEvent = Event.Impression(adId)

        RequestHelper.executeAsync {
            eventQueue.addNewEvent(adEvent)
        }
    }
}
