package io.elbevia.sdk.referrer.utils

/**
 * Severity of a referrer library log entry; [priority] follows android.util.Log.
 */
enum class LogLevel(val priority: Int) {
    DEBUG(3),
    INFO(4),
    WARNING(5),
    ERROR(6),
}
