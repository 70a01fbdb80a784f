/*
 * Turns each reported ad click into a Click event and adds it to the session's event queue inside
 * RequestHelper.executeAsync.
 */
package ir.tapsell.mediation.billboard.ad.event

import app.billboard2.AdSession
import ad.report.ClickedAdInfo
import app.core2.RequestHelper

/**
 * Queues a click event for the clicked ad.
 */
class ClickReporter(
    private val eventQueue: AdSession
) : (ClickedAdInfo) -> Unit {

    override fun invoke(click: ClickedAdInfo) {
        // The clicked element's tag is stored as the event's url field.
        val adEvent = Event.Click(click.adId, url = click.elementTag)

        RequestHelper.executeAsync {
            eventQueue.addNewEvent(adEvent)
        }
    }
}
