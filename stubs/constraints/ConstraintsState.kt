// Stand-ins for WorkManager 2.9's constraint states and network-request constraint controller
// (not in the served work-runtime 2.8.1).
package constraints

import androidx.work.Logger

sealed class ConstraintsState

class ConstraintsMet private constructor() : ConstraintsState() {
    companion object {
        @JvmField
        val INSTANCE = ConstraintsMet()
    }
}

/**
 * [reason] is the stop reason the unmet constraint gives.
 */
class ConstraintsNotMet(val reason: Int) : ConstraintsState()

/**
 * Tracks the network-request constraint through the connectivity service; only its type is named.
 */
class NetworkRequestConstraintController

object NetworkRequestConstraintTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}
