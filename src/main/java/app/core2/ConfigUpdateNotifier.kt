package app.core2

import scheduler.HeartbeatScheduler

/** Tells its listeners each time fetched config values have been stored. */
typealias ConfigUpdateNotifier = HeartbeatScheduler<Unit>

fun HeartbeatScheduler<Unit>.addListener(listener: () -> Unit) = observe { listener() }
