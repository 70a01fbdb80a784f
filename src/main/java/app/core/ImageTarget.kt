package app.core

import app.startup2.DispatchLambda
import image.ImageElement
import app.fid.TaskCallbacks
import app.logging.Logger
import app.mediation.AdNetworkConfigRepository
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import ir.tapsell.mediation.network.model.WaterfallResponse
import mediation.WaterfallComponent
import app.core2.ComponentRegistry2
import app.mediation.MediatorModule
import app.mediator.Mediator

/**
 * A one-argument callback whose body is chosen by [kind]; [owner] is the object it acts on and
 * [arg] the value it was built with.
 */
class ImageTarget(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // An image job completed: success runs the owner, a failure goes to the error target.
            8 -> if (value == null) (owner as DispatchLambda).invoke() else (arg as ImageTarget).invoke(value)
            16 -> (owner as ImageElement).handleShowFailure(value as Throwable)
            // The default waterfalls arrived, one per zone: each becomes a Waterfall for its zone.
            4 -> {
                val repository = arg as AdNetworkConfigRepository
                val waterfalls = (value as Map<*, *>).entries.associate { (zone, response) ->
                    response as WaterfallResponse
                    val configs = response.waterfall as List<RawAdNetworkAdConfig>
                    zone as String to Waterfall(
                        response.waterfallId,
                        zone,
                        response.type,
                        AdNetworkConfigRepository.convertAdConfigs(repository, configs),
                    )
                }
                (owner as ImageTarget).invoke(waterfalls)
            }
            // The default waterfalls are kept by the mediator, on its dispatcher, and the task ends.
            5 -> {
                val state = (owner as WaterfallComponent).sessionState
                val waterfalls = value as Map<*, *>
                state.dispatcher.queue.enqueue {
                    for ((zone, waterfall) in waterfalls) {
                        state.onWaterfallReceived(zone as String, waterfall as Waterfall)
                    }
                }
                (arg as TaskCallbacks).complete()
            }
            // A zone's waterfall request failed: logged, and the task is retried; once it gives up,
            // the requests waiting for the zone's waterfall fail.
            6 -> {
                Logger.instance.errorWithTagAndThrowable(
                    "Mediator",
                    "Failed to fetch the waterfall of zone " + owner,
                    value as Throwable,
                )
                val callbacks = arg as TaskCallbacks
                if (callbacks.lastAttempt) {
                    val mediator = ComponentRegistry2.requireInstance(Mediator::class.java) as MediatorModule
                    val state = (mediator.fillResponseProvider.get() as WaterfallComponent).sessionState
                    state.dispatcher.queue.enqueue { state.groups.remove(owner as String)?.invoke() }
                }
                callbacks.retry()
            }
        }
    }
}
