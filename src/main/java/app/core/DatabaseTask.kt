package app.core

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable

/** Kind 13 cancels the unfinished work of a unique name; run inside a transaction on [database]. */
class DatabaseTask(
    private val database: WorkDatabase,
    private val kind: Int,
    private val name: String,
    private val workManager: WorkManagerImpl,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> CancelWorkRunnable.forName(name, workManager, false).run()
            else -> throw IllegalArgumentException("Unknown database task $kind")
        }
    }
}
