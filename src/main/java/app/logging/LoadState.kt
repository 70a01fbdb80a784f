/*
 * Holds one mutable log entry: its name, tags, level, error, fallback level and extras, plus
 * pause, cancel and expiry flags. The secondary constructor replaces a null message, tags or
 * extras with an empty value. Entries are handed to their Logger through report.
 */
package app.logging

import app.dispatch.CallbackWrapper
import java.util.Calendar

/** Mutable log entry reported through its [manager]; subclassed for merged entries. */
open class LoadState constructor(
    @JvmField val manager: Logger,
    @JvmField var name: String = "",
    @JvmField var tags: Set<Tag> = setOf(),
    @JvmField val status: LogLevel,
    @JvmField var error: Throwable? = null,
    @JvmField var fallbackStatus: LogLevel? = null,
    @JvmField var extras: Map<String, Any?> = mapOf()
) {

    constructor(
        manager: Logger,
        message: String?,
        tags: Set<@JvmWildcard Tag>?,
        status: LogLevel,
        error: Throwable?,
        fallbackStatus: LogLevel?,
        extras: Map<String, Any?>?,
        defaults: Int
    ) : this(manager, message ?: "", tags ?: setOf(), status, error, fallbackStatus, extras ?: mapOf())

    init {
        // Creation time is read but not kept.
        Calendar.getInstance().time
    }

    @JvmField var cancelled: Boolean = false

    @JvmField var paused: Boolean = false

    @JvmField var expired: Boolean = false

    @JvmField var message: String? = null
    @JvmField var timestamp: Long? = null

    @JvmField
    public var callback: CallbackWrapper? = null

    fun report() {
        // Passes this entry itself to the Logger, so later changes to its fields are visible to
        // anything that keeps the reference.
        manager.log(this)
    }

    fun putExtra(value: Any?, key: String) {
        // A map not seen as mutable is first copied, so the put below never writes into that
        // original map.
        if (extras !is MutableMap) {
            extras = extras.toMutableMap()
        }
        (extras as MutableMap<String, Any?>)[key] = value
    }

    fun addTags(tgs: Array<Tag>) {
        // Builds a new set instead of mutating the current one. Tag is a data class, so a tag
        // equal by value to an existing one is stored once.
        val combined: MutableSet<Tag> = mutableSetOf()
        combined.addAll(this.tags)
        combined.addAll(tgs)
        this.tags = combined
    }
}
