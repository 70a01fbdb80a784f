/*
 * Keeps a periodic config-fetch task in step with config: kind 0 works on a TrackingRecord and
 * kind 1 on a ConfigFetcher, scheduling the task when enabled and cancelling it otherwise. Any
 * other kind only publishes true to SharedInstances.shared. The receiver is cast by kind, so a
 * mismatched pair throws ClassCastException.
 */
package app.core2

import app.billboard2.SharedInstances
import app.billboard2.ConfigFetcher
import core.TrackingRecord
import time.days

class ConfigFetchScheduler(private val kind: Int, private val receiver: Any) : () -> Unit {
    /**
     * A reference to a no-argument function of receiver (arity, receiver, owner class, name,
     * signature, flags); kind 2 is BillboardInitializations.setPlayableReady.
     */
    constructor(
        arity: Int,
        receiver: Any,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : this(kind, receiver)

    /**
     * The branch is chosen only by kind. For example, kind 1 requires a ConfigFetcher receiver.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val record = receiver as TrackingRecord
                // Updates are off unless enabled in config, and the default interval is
                // 1L.days.
                val enabled = record.configStore.o("configUpdateEnabled", false)
                val scheduler = record.taskScheduler
                if (enabled) {
                    val interval = record.configStore.r("configUpdateInterval", 1L.days)
                    // The second argument is 1 here and 3 in the ConfigFetcher branch. That is the
                    // only difference between the two spec constructions.
                    scheduler.schedule(ConfigTaskSpec(interval, 1))
                } else {
                    // Cancelling by this fixed name removes a task that an earlier enabled run
                    // scheduled.
                    scheduler.cancel("tapsell_config_fetch_task")
                }
            }

            1 -> {
                val fetcher = receiver as ConfigFetcher
                val enabled = fetcher.configStore.o("configUpdateEnabled", false)
                val scheduler = fetcher.taskScheduler
                if (enabled) {
                    val interval = fetcher.configStore.r("configUpdateInterval", 1L.days)
                    scheduler.schedule(ConfigTaskSpec(interval, 3))
                } else {
                    // This name differs from the one in kind 0, so the two tasks are cancelled
                    // independently.
                    scheduler.cancel("billboard_config_fetch_task")
                }
            }

            else -> SharedInstances.shared.publish(true)
        }
    }
}

/**
 * These private aliases let both branches use the same member names.
 */
private val TrackingRecord.taskScheduler
    get() = scheduler

private val ConfigFetcher.taskScheduler
    get() = dispatcher

private val ConfigFetcher.configStore
    get() = configStorage
