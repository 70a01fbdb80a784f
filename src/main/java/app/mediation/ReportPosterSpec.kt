package app.mediation

import androidx.work.NetworkType
import ir.tapsell.mediation.tasks.ReportPosterTask
import scheduler.TaskSpec

/**
 * The poster of the kept ad reports, as the billboard's callback report poster: a pending run is
 * kept, 2 attempts, run when the network is up.
 */
object ReportPosterSpec : TaskSpec() {
    override fun getWorkerClass() = ReportPosterTask::class

    override fun getMaxAttempts() = 2

    override fun getRequiredNetworkType() = NetworkType.CONNECTED
}
