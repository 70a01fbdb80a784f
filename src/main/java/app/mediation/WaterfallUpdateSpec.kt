package app.mediation

import androidx.work.NetworkType
import ir.tapsell.mediation.tasks.WaterfallUpdateTask
import scheduler.TaskSpec

/** One waterfall request for one zone, run when the network is up; 2 attempts, as the other one-time fetches. */
object WaterfallUpdateSpec : TaskSpec() {
    override fun getWorkerClass() = WaterfallUpdateTask::class

    override fun getMaxAttempts() = 2

    override fun getRequiredNetworkType() = NetworkType.CONNECTED
}
