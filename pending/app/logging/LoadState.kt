package app.logging

import app.dispatch.CallbackWrapper
import java.util.Calendar

/** Mutable log entry reported through its [manager]; subclassed for merged entries. */
open class LoadState constructor(
    val manager: Logger,
    var name: String = "",
    var tags: Set<Tag> = setOf(),
    val status: LogLevel2,
    var error: Throwable? = null,
    var fallbackStatus: LogLevel2? = null,
    var extras: Map<String, Any?> = mapOf()
) {

    init {
        // Creation time is read but not kept.
        Calendar.getInstance().time
    }

    var cancelled: Boolean = false

    var paused: Boolean = false

    var expired: Boolean = false

    var message: String? = null
    var timestamp: Long? = null

    public var callback: CallbackWrapper? = null

    fun report() {
        manager.log(this)
    }

    /**
     * Copies the map before the first write unless it is already a MutableMap; a mutable map given
     * to the constructor is written in place.
     */
    fun putExtra(value: Any?, key: String) {
        if (extras !is MutableMap) {
            extras = extras.toMutableMap()
        }
        (extras as MutableMap<String, Any?>)[key] = value
    }

    /**
     * Assigns a new set instead of mutating the old one; equal Tag values collapse to one.
     */
    fun addTags(tgs: Array<Tag>) {
        val combined: MutableSet<Tag> = mutableSetOf()
        combined.addAll(this.tags)
        combined.addAll(tgs)
        this.tags = combined
    }
}
