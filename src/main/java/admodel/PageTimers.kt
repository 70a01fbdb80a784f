/*
 * Runs delayed actions on the main looper, grouped by token, so a page's actions can be paused,
 * resumed with their leftover time or dropped together. Each entry is also the handler token of
 * its own posted callback.
 */
package admodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Timed actions grouped under a token. A token's actions can be paused, resumed with the time
 * they had left, or cancelled together.
 */
class PageTimers {
    private class Entry(val action: Runnable, var dueAt: Long, var remaining: Long = 0L)

    private val handler = Handler(Looper.getMainLooper())
    private val entries = LinkedHashMap<String, MutableList<Entry>>()
    private val paused = HashSet<String>()

    fun schedule(token: String, delayMillis: Long, action: Runnable) {
        val entry = Entry(action, SystemClock.uptimeMillis() + delayMillis, delayMillis)
        entries.getOrPut(token) { mutableListOf() }.add(entry)
        /**
         * An entry scheduled while its token is paused stays unposted. Its remaining time is the
         * full delay, so resume posts it that long after resuming.
         */
        if (token in paused) return
        post(token, entry)
    }

    private fun post(token: String, entry: Entry) {
        handler.postAtTime({
            // The entry leaves its list before it runs, so a later pause or resume never reposts
            // an action that already fired.
            entries[token]?.remove(entry)
            entry.action.run()
        }, entry, entry.dueAt)
    }

    fun pause(token: String) {
        if (!paused.add(token)) return
        val now = SystemClock.uptimeMillis()
        entries[token]?.forEach {
            handler.removeCallbacksAndMessages(it)
            // For example, an entry due at 5000 and paused at 3000 keeps 2000; if it is resumed at
            // 10000, it becomes due at 12000.
            it.remaining = (it.dueAt - now).coerceAtLeast(0L)
        }
    }

    fun resume(token: String) {
        if (!paused.remove(token)) return
        val now = SystemClock.uptimeMillis()
        entries[token]?.forEach {
            it.dueAt = now + it.remaining
            post(token, it)
        }
    }

    fun cancel(token: String) {
        paused.remove(token)
        entries.remove(token)?.forEach { handler.removeCallbacksAndMessages(it) }
    }
}
