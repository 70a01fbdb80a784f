package work

import common.StartStopToken

/**
 * The start/stop tokens handed out per work generation.
 */
interface StartStopTokenStore {
    fun contains(id: GenerationalId?): Boolean

    fun remove(id: GenerationalId): StartStopToken?

    fun removeAll(workSpecId: String): List<Any?>

    fun tokenFor(id: GenerationalId?): StartStopToken?
}
