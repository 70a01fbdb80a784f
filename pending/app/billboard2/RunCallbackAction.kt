package app.billboard2

import app.core2.SdkUtils
import callbacks.Action
import scheduling.Scheduler

class RunCallbackAction(
    private val scheduler: Scheduler,
    private val key: String,
    private val type: Int
) : Action {
    /**
     * Type 0 runs the task stored under key immediately. Every other type defers that run.
     */
    override fun invoke() {
        when(type) {
            0 -> {
                val scheduledTask = scheduler.state[key]
                scheduledTask?.todo?.run()
            }
            // Hands the type 0 action over to be run
            else -> SdkUtils.executeDelayed(RunCallbackAction(scheduler, key, 0))
        }
    }
}
