package scheduling

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import data.provider.DataProvider

/**
 * Kind 11: the work run under [token] reached its time limit, so it is stopped through the work
 * manager held in the provider's target.
 */
class DeferredTask(private val provider: DataProvider, private val kind: Int, private val token: StartStopToken) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (provider.target as WorkManagerImpl).stopWork(token)
            else -> throw IllegalArgumentException("Unknown deferred task $kind")
        }
    }
}
