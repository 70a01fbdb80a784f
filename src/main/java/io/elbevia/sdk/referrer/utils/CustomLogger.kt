/*
 * Sends a message and optional throwable to Android's log under the "OaidLogger" tag, with the log
 * call chosen by level.
 */
package io.elbevia.sdk.referrer.utils

import android.util.Log

/**
 * Custom logger for internal OAID library logging.
 */
open class CustomLogger() {
    open fun log(
        level: LogLevel,
        s: String,
        e: Throwable? = null,
    ) {
        // Any level other than these four writes nothing.
        when (level) {
            LogLevel.DEBUG -> Log.d("OaidLogger", s, e)
            LogLevel.INFO -> Log.i("OaidLogger", s, e)
            LogLevel.WARNING -> Log.w("OaidLogger", s, e)
            LogLevel.ERROR -> Log.e("OaidLogger", s, e)
            else -> {}
        }
    }
}
