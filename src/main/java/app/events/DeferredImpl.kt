package app.events

import scheduler.HeartbeatScheduler

/** A debounced signal: each reset restarts the wait, and observers get the last value once it passes. */
typealias DeferredImpl<T> = HeartbeatScheduler<T>
