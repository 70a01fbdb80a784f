package app.signal

import scheduler.HeartbeatScheduler

/** Tells observers that a stored list changed (true: an item was added). */
class ChangeSignal : HeartbeatScheduler<Boolean>()
