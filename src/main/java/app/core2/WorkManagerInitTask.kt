/*
 * Checks on WorkManagerInitializer.executor whether WorkManager is initialized. On success it
 * marks the owner's readiness. Kind 0 only dispatches kind 1. A failed check re-enters through
 * kind 0 while retryCount is below 2, and retryCount lives on owner across retries.
 */
package app.core2

import androidx.work.WorkManager
import app.logging.Logger

class WorkManagerInitTask(private val owner: WorkManagerInitializer, private val kind: Int) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> RequestHelper.dispatch(WorkManagerInitializer.executor, WorkManagerInitTask(owner, 1))
            else -> {
                try {
                    // Throws when WorkManager has not been initialized yet
                    WorkManager.getInstance(owner.context)
                    Logger.instance.trace("Initialization", "WorkManager is initialized.")
                    owner.workState.readiness.markReady()
                } catch (e: Exception) {
                    // The count grows 0→1→2, giving three checks in all before the error is
                    // logged.
                    if (owner.retryCount < 2) {
                        owner.retryCount++
                        RequestHelper.dispatch(WorkManagerInitializer.executor, WorkManagerInitTask(owner, 0))
                    } else {
                        // Readiness is never marked on this path.
                        Logger.instance.errorWithTags(
                            "Tapsell", "Initialization",
                            "WorkManager is needed by Tapsell library but is not initialized. It's probably because you have disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider"
                        )
                    }
                }
            }
        }
    }
}
