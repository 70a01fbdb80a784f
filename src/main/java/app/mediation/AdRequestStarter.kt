/*
 * Starts an ad request for a placement once the mediator is available. It takes the request
 * handler and passes it a RequestAdLambda tagged 0 for interstitial or 1 for rewarded, carrying
 * the failure listener along.
 */
package app.mediation

import tapsell.air.LoadFailureNotifier

/**
 * Requests an ad for [placement]; [kind] 0 is the interstitial path, any other value the rewarded one.
 */
class AdRequestStarter(
    val placement: String,
    val listener: LoadFailureNotifier,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // If the mediator or its request handler is unavailable, the method returns
                // without calling the listener.
                val mediator = MediatorUtils.getMediator("Unable to request for interstitial ad.") as MediatorModule? ?: return
                val provider = mediator.adRequestProvider.get() as AdRequestHandler? ?: return
                val listener = this.listener
                val request = RequestAdLambda(provider, placement, listener, 0)
                provider.requestAd(placement, request)
            }
            else -> {
                val mediator = MediatorUtils.getMediator("Unable to request for rewarded ad.") as MediatorModule? ?: return
                val provider = mediator.adRequestProvider.get() as AdRequestHandler? ?: return
                val listener = this.listener
                val request = RequestAdLambda(provider, placement, listener, 1)
                provider.requestAd(placement, request)
            }
        }
    }
}
