package app.core2

import android.content.Context
import app.util.CallbackList
import time.Duration
import java.util.concurrent.TimeUnit

/**
 * Checks that the app has initialized WorkManager, which the SDK's tasks need; actions waiting on
 * [workState] run once it has.
 */
class WorkManagerInitializer(@JvmField val context: Context) {
    @JvmField
    val workState = WorkState()

    @JvmField
    var retryCount = 0

    fun check() = RequestHelper.executeAsync(WorkManagerInitTask(this, 1))

    class WorkState {
        @JvmField
        val readiness = CallbackList()
    }

    companion object {
        /** Delay before each check after the first. */
        @JvmField
        val executor = Duration(1, TimeUnit.SECONDS)
    }
}

internal fun CallbackList.markReady() = invoke()
