package timing

import time.Duration

/** A reading of the clock, to measure the time passed since an earlier reading. */
class TimeSource private constructor(private val now: Duration) {

    fun elapsedSince(start: Duration): Duration = now.minus(start)

    companion object {
        @JvmStatic
        fun current(): TimeSource = TimeSource(Duration.now())
    }
}
