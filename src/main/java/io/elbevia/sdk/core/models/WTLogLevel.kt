/*
 * Four log levels with priorities 3 to 6, plus lookups by number or name; any value not recognised
 * falls back to INFO.
 */
package io.elbevia.sdk.core.models

enum class WTLogLevel(val priority: Int) {
    DEBUG(3),
    INFO(4),
    WARNING(5),
    ERROR(6);

    companion object {
        fun fromPriority(priority: Int): WTLogLevel = when(priority) {
            3 -> DEBUG
            4 -> INFO
            5 -> WARNING
            6 -> ERROR
            else -> INFO
        }

        /**
         * The match ignores case, so "warning" gives WARNING, while "warn" gives INFO.
         */
        fun fromString(name: String): WTLogLevel = when(name.uppercase()) {
            "DEBUG" -> DEBUG
            "INFO" -> INFO
            "WARNING" -> WARNING
            "ERROR" -> ERROR
            else -> INFO
        }
    }
}
