/*
 * Turns each reported ad failure into a Failure event and queues it inside
 * RequestHelper.executeAsync.
 */
package ir.tapsell.mediation.billboard.ad.event

import app.billboard2.AdSession
import ad.report.FailedAdInfo
import app.core2.RequestHelper

/**
 * Queues a failure event for the failed ad.
 */
class FailureReporter(
    private val eventQueue: AdSession
) : (FailedAdInfo) -> Unit {

    override fun invoke(fail: FailedAdInfo) {
        // The failure message becomes the event's reason, and the ad id becomes its suggestion id.
        val adEvent = Event.Failure(fail.adId, reason = fail.message)

        RequestHelper.executeAsync {
            eventQueue.addNewEvent(adEvent)
        }
    }
}
