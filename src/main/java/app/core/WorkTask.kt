/*
 * Cancels one WorkManager work item by its UUID through CancelWorkRunnable.forId; 23 is the only
 * kind it accepts.
 */
package app.core

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID

/** Kind 23 cancels the work with the given id. */
class WorkTask(private val workManager: WorkManagerImpl, private val kind: Int, private val id: UUID) : Runnable {
    override fun run() {
        when (kind) {
            // The cancel runs on the calling thread.
            23 -> CancelWorkRunnable.forId(id, workManager).run()
            else -> throw IllegalArgumentException("Unknown work task $kind")
        }
    }
}
