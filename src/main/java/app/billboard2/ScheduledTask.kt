/*
 * Pairs a runnable with its trigger time and its delay, both as Duration values.
 */
package app.billboard2

import time.Duration

internal data class ScheduledTask(val todo: Runnable, val triggerTime: Duration, val delay: Duration)
