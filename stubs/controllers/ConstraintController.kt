// Stand-ins for WorkManager 2.9's constraint controllers and trackers (not in the served
// work-runtime 2.8.1; 2.8.1 keeps their state private).
package controllers

import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import kotlinx.coroutines.channels.ProducerScope

/**
 * A system state (battery, storage, network...) and the listeners told of its changes; tracking
 * runs while there is a listener.
 */
abstract class ConstraintTracker {
    val lock = Any()
    val listeners = LinkedHashSet<TrackerListener>()
    var currentState: Any? = null

    abstract fun readSystemState(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()

    fun onStateChanged(state: Any?) {
        val current = synchronized(lock) {
            if (currentState == state) return
            currentState = state
            listeners.toList()
        }
        current.forEach { it.onConstraintChanged(state) }
    }
}

/**
 * Whether a tracker's state leaves a constraint unmet, and the stop reason then.
 */
abstract class ConstraintController(val tracker: ConstraintTracker) {
    abstract fun isConstrained(value: Any?): Boolean

    abstract fun reason(): Int
}

/**
 * Sends each change of the tracked state into [scope] as met / not met.
 */
class TrackerListener(private val controller: ConstraintController, private val scope: ProducerScope<Any?>) {
    fun onConstraintChanged(value: Any?) {
        val state = if (controller.isConstrained(value)) ConstraintsNotMet(controller.reason()) else ConstraintsMet.INSTANCE
        scope.trySend(state)
    }
}
