package ads

import app.billboard.DelegatingWorker
import app.billboard2.AdEventStore
import app.billboard2.CoreProvider
import app.billboard2.MoshiRoomAdapter
import app.billboard2.RemoteDataSource
import app.billboard2.ScheduledTask
import app.core.CoreComponent
import app.core2.RequestHelper
import ir.tapsell.mediation.billboard.ad.event.Event

/** The billboard config store ("billboard-config"). */
typealias AdConfig = MoshiRoomAdapter

/** A provider of one member of the core component. */
typealias ComponentProvider = CoreProvider

val CoreProvider.component: CoreComponent get() = module

/** The serve and event APIs. */
internal typealias EventApi = RemoteDataSource

/** The stored billboard ad events. */
typealias EventStore = AdEventStore

val AdEventStore.events: MutableList<Event> get() = eventStore

/** A player's progress task under its session id: the tick to run, when it was set and its delay. */
internal typealias ProgressTracker = ScheduledTask

internal val ScheduledTask.task: Runnable get() = todo

/**
 * Runs the progress task stored under [key] in the worker's tracker map once, on the main thread
 * (kind 1 hands a kind-0 copy of itself there); a task removed in the meantime does not run.
 */
internal class ProgressTick(
    private val worker: DelegatingWorker,
    private val key: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 0) {
            RequestHelper.runOnUiThread(ProgressTick(worker, key, 0))
        } else {
            val trackers = worker.param2 as MutableMap<String, ScheduledTask>
            trackers.remove(key)?.todo?.run()
        }
    }
}
