package app.events

import scheduler.HeartbeatScheduler

/** Subscribes listeners to the billboard's signals. */
object LifecycleRegistry {
    @JvmStatic
    fun <T> subscribe(signal: HeartbeatScheduler<T>, listener: (T) -> Any?) = signal.observe(listener)
}
