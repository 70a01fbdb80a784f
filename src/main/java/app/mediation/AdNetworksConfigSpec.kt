package app.mediation

import androidx.work.NetworkType
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import scheduler.TaskSpec

/** The one-time fetch of the enabled ad networks' config, run when the network is up. */
object AdNetworksConfigSpec : TaskSpec() {
    override fun getWorkerClass() = AdNetworksConfigRequestTask::class

    override fun getRequiredNetworkType() = NetworkType.CONNECTED
}
