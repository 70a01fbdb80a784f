// Stand-in for WorkManager 2.9's constraint-tracking close callback (not in the served
// work-runtime 2.8.1). Kind 3: removes the listener from the controller's tracker, which stops
// tracking once no listener is left.
package callbacks

import controllers.ConstraintController
import controllers.TrackerListener

class ControllerCallback(private val controller: ConstraintController, private val kind: Int, private val listener: TrackerListener) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                val tracker = controller.tracker
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            else -> throw IllegalStateException("Unknown callback kind $kind")
        }
    }
}
