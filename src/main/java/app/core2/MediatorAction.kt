package app.core2

import app.mediation.SessionState
import app.mediation.WaterfallUpdateSpec
import lorveno.TaskRunner
import tapsell.air.LoadFailureNotifier

/**
 * Kind 12 hands the zone's waterfall to the waiting request (arg, a TaskRunner), or fails the
 * request when the waterfall could not be fetched; kind 13 schedules
 * a waterfall update for the zone and request id (arg).
 */
internal class MediatorAction(
    private val manager: SessionState,
    private val kind: Int,
    private val zoneId: String,
    private val arg: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> manager.waterfalls[zoneId]?.let { (arg as TaskRunner).onWaterfallLoaded(it) } ?: run {
                // No waterfall came: the request fails.
                val notifier = (arg as TaskRunner).second as LoadFailureNotifier
                RequestHelper.executeDelayed { notifier.onLoadFailed("Failed to fetch the waterfall of zone $zoneId") }
            }
            else -> manager.taskScheduler.scheduleTask(
                WaterfallUpdateSpec,
                "tapsell_waterfall_update_task_$zoneId",
                mapOf("zone_id" to zoneId, "request_id" to arg as String),
            )
        }
    }
}
