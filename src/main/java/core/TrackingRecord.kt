package core

import androidx.room.y_2
import app.context.ContextHolder
import app.core2.Dispatcher2
import app.core2.ExpiringPrefsMap
import app.core2.PrefsHolder
import requests.RequestManager
import scheduler.HeartbeatScheduler

/**
 * The SDK config as the config fetch updates it: the stored config values and the preferences
 * that save them, the user's identity, and the signal that a fetch ended.
 */
class TrackingRecord(
    @JvmField val scheduler: ContextHolder,
    @JvmField val configStore: y_2,
    @JvmField val executor: Dispatcher2,
    @JvmField val requestManager: RequestManager,
) {
    @JvmField
    val tracker = Tracker(configStore.b as ExpiringPrefsMap)

    @JvmField
    val fetchSignals = FetchSignals(configStore.c as HeartbeatScheduler<Unit>)

    /** The scheduler the config fetch tasks are enqueued on. */
    val taskScheduler: ContextHolder
        get() = scheduler

    class Tracker(@JvmField val values: ExpiringPrefsMap) {
        @JvmField
        val writer: PrefsHolder = values.preferences
    }

    /** [fetchFinished] is the config store's own signal, so the actions it was given rerun after a fetch. */
    class FetchSignals(@JvmField val fetchFinished: HeartbeatScheduler<Unit>)
}
