package scheduler

/** Tells the observers of a value-less signal that the awaited event happened. */
fun HeartbeatScheduler<Unit>.signal() = dispatch(Unit)
