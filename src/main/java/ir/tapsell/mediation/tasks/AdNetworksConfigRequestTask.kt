/*
 * A background task that fetches the ad network configuration and stores it on the network manager
 * of the registered Mediator. sendCallback first resolves both collaborators from the
 * MediatorModule and then maps the fetch result onto a TaskResult. A success replaces the
 * enabled-network list. A failure is reported as FAILURE only while the manager has no networks
 * yet.
 */
package ir.tapsell.mediation.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.core2.ComponentRegistry2
import app.logging.Logger
import app.mediation.AdNetworkConfigRepository
import app.mediation.AdNetworkManager
import app.mediator.Mediator
import app.mediation.MediatorModule
import taskresult.TaskResult
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask

class AdNetworksConfigRequestTask(context: Context, parameters: WorkerParameters) :
    CoroutineTapsellTask("AdNetworksConfigRequest", context, parameters) {

    /**
     * Both fields are assigned at the start of every sendCallback, so reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var networkCourier: AdNetworkConfigRepository
    lateinit var adNetworkConfigProvider: AdNetworkManager

    override suspend fun sendCallback(): TaskResult {
        // If no Mediator is registered, the task throws TapsellException instead of returning a
        // result.
        ComponentRegistry2.findInstance(Mediator::class.java)?.also {
            val module = it as MediatorModule
            networkCourier = module.adNetworksProvider.get() as AdNetworkConfigRepository
            adNetworkConfigProvider = module.waterfallProvider.get() as AdNetworkManager
        }
            ?: throw TapsellException("Error trying to retrieve Mediator instance in adNetworks config request task")
        return networkCourier.fetchConfig().fold(
            onSuccess = { configs ->
                adNetworkConfigProvider.enabledNetworks.apply {
                    // Clearing and refilling mutates the existing list in place, so anything
                    // holding the same list sees the new configs.
                    clear()
                    addAll(configs)
                }
                if (adNetworkConfigProvider.networks.isEmpty()) {
                    // setEnabledNetworks is called only while networks is still empty.
                    adNetworkConfigProvider.setEnabledNetworks(adNetworkConfigProvider.enabledNetworks)
                }
                TaskResult.SUCCESS
            },
            onFailure = { e ->
                Logger.instance.errorWithTagAndThrowable(
                    "Mediator",
                    "Error trying to fetch adNetworks config",
                    e
                )
                if (adNetworkConfigProvider.networks.isEmpty()) {
                    // For example, a failed fetch after earlier networks were loaded still returns
                    // SUCCESS.
                    TaskResult.FAILURE
                } else {
                    TaskResult.SUCCESS
                }
            }
        )
    }
}
