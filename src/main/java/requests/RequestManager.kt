package requests

import androidx.room.y_2
import app.context.ContextHolder
import app.core2.Dispatcher2
import app.core2.ExpiringPrefsMap
import app.core2.TaskIdHolder
import scheduler.HeartbeatScheduler

/**
 * The SDK user's identity: the user id the server handed out, kept in the SDK's preferences, and
 * the signal that fires when a new one arrives.
 */
class RequestManager(
    @JvmField val executor: Dispatcher2,
    @JvmField val taskIds: TaskIdHolder,
    @JvmField val scheduler: ContextHolder,
    @JvmField val settings: y_2,
) {
    @JvmField
    val userInfoStore = UserInfoStore((settings.b as ExpiringPrefsMap).preferences)

    @JvmField
    val userIdSignals = UserIdSignals()

    class UserInfoStore(private val preferences: app.core2.PrefsHolder) {
        var userId: String
            get() = preferences.getString("user_id", "") ?: ""
            set(value) {
                preferences.putString(value, "user_id")
                preferences.save()
            }
    }

    class UserIdSignals {
        @JvmField
        val userIdReceived = HeartbeatScheduler<Unit>()
    }
}
