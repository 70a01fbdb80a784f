package app.mediation

import app.fid.TaskCallbacks
import ir.tapsell.mediation.ad.waterfall.Waterfall
import mediation.WaterfallComponent

/**
 * Keeps a zone's fetched waterfall, on the mediator's dispatcher, and ends the update task.
 */
internal class WaterfallFetchCallback(
    private val zoneId: String,
    private val component: WaterfallComponent,
    private val callback: TaskCallbacks,
) : (Waterfall) -> Unit {
    override fun invoke(waterfall: Waterfall) {
        val state = component.sessionState
        state.dispatcher.queue.enqueue { state.onWaterfallReceived(zoneId, waterfall) }
        callback.complete()
    }
}
