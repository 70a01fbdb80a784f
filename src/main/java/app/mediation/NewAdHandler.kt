/*
 * Logs an info entry for a newly provided ad, then stores its AdFillInfo in the owner's
 * networkStates under its request id.
 */
package app.mediation

import app.logging.Logger
import ir.tapsell.mediation.ad.AdFillInfo

internal class NewAdHandler(
    private val owner: StateRegistry,
) : Function1<AdFillInfo, Unit> {
    override fun invoke(info: AdFillInfo) {
        val requestId = info.requestId
        Logger.instance.info(
            "Mediator", "New ad was provided",
            Pair("Id", requestId),
            Pair("Type", info.type),
            Pair("AdNetwork", info.adNetwork),
        )
        owner.networkStates.put(requestId, info)
    }
}
