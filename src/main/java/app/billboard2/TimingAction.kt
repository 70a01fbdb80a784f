package app.billboard2

import time.Duration.now
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler

class TimingAction(
    private val timer: TriggerScheduler,
    private val key: String,
    private val type: Int
) : () -> Unit {
    /**
     * Types 1, 4 and 8 pause the task under key, and 0, 3, 6 and 7 drop it. Any other type resumes
     * it.
     */
    override fun invoke() {
        with(timer.callbacks) {
            when (type) {
                // Moves the scheduled task into the paused map with its time left
                1, 4, 8 -> {
                    // Nothing is paused when no task is held under key. Stored time is triggerTime
                    // plus delay minus now(): triggerTime 5000, delay 2000 and now 4000 give 3000.
                    take(key)?.let {
                        pendingById[key] = PausedTask2(it.todo,
                            it.triggerTime.plus(it.delay).minus(now())
                        )
                    }
                }
                0, 3, 6, 7 -> {
                    take(key)
                }
                // Schedules a paused task again for its stored time
                else -> {
                    // Resuming needs a paused entry. With none under key, nothing is taken or
                    // scheduled.
                    pendingById.remove(key)?.let { pausedTask ->
                        val first = pausedTask.remainingTime
                        val second = pausedTask.task
                        // Runs before the new entry is stored, so whatever was held under key is
                        // taken first.
                        take(key)
                        pendingByKey[key] =
                            ScheduledTask(second, now(), first)
                        // The stored remaining time serves as both the new task's delay and the
                        // executor's delay.
                        executor.schedule(
                            first,
                            RemoveHandlerTask(
                                owner = this,
                                key = key,
                                kind = 1
                            )
                        )
                    }
                }
            }
        }
    }
}
