package callbacks

import app.billboard.DelegatingWorker
import java.util.concurrent.atomic.AtomicLong

/**
 * Kind 4: a telemetry report finished; records [time] as the worker's last send time, which the
 * next sendThrottledEvent compares against.
 */
class TimedCallback(
    private val worker: DelegatingWorker,
    private val time: Long,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 4) {
            (worker.param3 as AtomicLong).set(time)
        }
    }
}
