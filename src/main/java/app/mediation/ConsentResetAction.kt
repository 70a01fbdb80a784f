package app.mediation

import scheduling.Scheduler

/**
 * An action the request path puts on its scheduler's queue ahead of each ad request (kind 1).
 */
class ConsentResetAction(private val kind: Int, private val scheduler: Scheduler) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> Unit
            else -> throw IllegalStateException("No action of kind $kind")
        }
    }
}
