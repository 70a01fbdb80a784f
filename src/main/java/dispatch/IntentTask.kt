package dispatch

import android.content.Context
import android.content.Intent

/**
 * Runnable that carries a context and an intent; kind 6 starts the intent's activity.
 */
class IntentTask(private val context: Context, private val kind: Int, private val intent: Intent) : Runnable {
    override fun run() {
        when (kind) {
            6 -> context.startActivity(intent)
        }
    }
}
