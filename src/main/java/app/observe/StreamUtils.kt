/*
 * A static entry point so Java callers can observe a signal.
 */
package app.observe

import scheduler.HeartbeatScheduler

object StreamUtils {
    @JvmStatic
    fun <T> subscribe(signal: HeartbeatScheduler<T>, observer: (T) -> Any?) = signal.observe(observer)
}
