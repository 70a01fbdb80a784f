/*
 * Turns each log entry into one logcat line. The entry's level picks the priority, and the line
 * holds the bracketed tags, then the name, any extras and any error's stack trace.
 */
package sdkcore

import android.util.Log
import app.logging.LoadState
import app.logging.LogLevel
import app.logging.LogListener

/** Writes the SDK's log entries to logcat under the "Tapsell" tag, with their tags and fields. */
class LogHandler : LogListener {
    override fun onLog(loadState: LoadState) {
        // This when has no else branch, so it must cover every LogLevel; WTF maps to ASSERT,
        // logcat's highest priority.
        val priority = when (loadState.status) {
            LogLevel.TRACE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
            LogLevel.WTF -> Log.ASSERT
        }
        val text = StringBuilder()
        // Tags with values a and b write "[a] [b] " before the name; with no tags, only the
        // trailing space is written.
        loadState.tags.joinTo(text, " ", postfix = " ") { "[" + it.value + "]" }
        text.append(loadState.name)
        if (loadState.extras.isNotEmpty()) {
            text.append(' ').append(loadState.extras)
        }
        loadState.error?.let { text.append('\n').append(Log.getStackTraceString(it)) }
        Log.println(priority, "Tapsell", text.toString())
    }
}
