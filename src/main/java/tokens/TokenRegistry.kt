/*
 * Keeps one start/stop token per work generation id, in insertion order. tokenFor creates a token
 * on the first request for an id, and later calls return that same token until it is removed.
 */
package tokens

import common.StartStopToken
import work.GenerationalId

class TokenRegistry {
    @JvmField
    val entries: MutableMap<GenerationalId?, StartStopToken> = LinkedHashMap()

    fun remove(id: GenerationalId?): StartStopToken? = entries.remove(id)

    fun removeAll(workSpecId: String): List<Any?> {
        // The matching keys are collected first, so the map is not changed while its key set is
        // being read.
        val ids = entries.keys.filter { it?.workSpecId == workSpecId }
        return ids.mapNotNull { entries.remove(it) }
    }

    fun tokenFor(id: GenerationalId?): StartStopToken? =
        entries.getOrPut(id) { StartStopToken(id!!) }
}
