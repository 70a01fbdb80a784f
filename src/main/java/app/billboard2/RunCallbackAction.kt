/*
 * Type 0 runs the task stored under key in pendingByKey and does nothing if that task is absent.
 * Any other type defers a type 0 action, so the lookup happens only when that action runs.
 */
package app.billboard2

import app.core2.RequestHelper

class RunCallbackAction(
    private val scheduler: PendingCallbacks,
    private val key: String,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> {
                val scheduledTask = scheduler.pendingByKey[key]
                scheduledTask?.todo?.run()
            }
            // Hands the type 0 action over to be run
            else -> RequestHelper.executeDelayed(RunCallbackAction(scheduler, key, 0))
        }
    }
}
