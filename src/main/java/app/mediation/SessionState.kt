package app.mediation

import app.context.ContextHolder
import app.core2.Dispatcher2
import app.core2.PrefsHolder
import androidx.room.y_2
import app.util.CallbackList
import ir.tapsell.mediation.ad.waterfall.Waterfall

/**
 * The mediator's request state. Requests wait in [caches] until the ad networks are set up; each
 * zone's latest waterfall is kept in [waterfalls], and requests for a zone without one wait in
 * [groups] until it arrives.
 */
internal class SessionState(
    @JvmField val caches: FillCaches,
    @JvmField val dispatcher: Dispatcher2,
    @JvmField val taskScheduler: ContextHolder,
) {
    /** The form the mediator's provider graph builds it with. */
    constructor(
        dispatcher: Dispatcher2,
        repository: AdNetworkConfigRepository,
        taskScheduler: ContextHolder,
        caches: FillCaches,
        config: y_2,
        settings: PrefsHolder,
    ) : this(caches, dispatcher, taskScheduler)

    @JvmField
    val waterfalls = LinkedHashMap<String, Waterfall>()

    @JvmField
    val groups = LinkedHashMap<String, CallbackList>()

    /** Keeps the zone's waterfall and runs the requests that waited for it. */
    fun onWaterfallReceived(zoneId: String, waterfall: Waterfall) {
        waterfalls[zoneId] = waterfall
        groups.remove(zoneId)?.invoke()
    }
}
