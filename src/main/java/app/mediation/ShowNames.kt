/*
 * Gives the show controller and manager, and the fill info, the names their callers use; each
 * member forwards to one existing member and adds no logic.
 */
package app.mediation

import adapter.Adapter
import ads.AdListener
import ads.AdType
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import ir.tapsell.mediation.report.ReportRepository

typealias MediatorController = AdShowController

val AdShowController.mediator: AdShowManager
    get() = manager

internal fun AdShowManager.findFill(adId: String, listener: AdListener): AdFillInfo? = consumeAd(adId, listener)

fun AdShowManager.getAdapter(adNetwork: AdNetwork, type: AdType): Adapter = loadAd(adNetwork, type)

/**
 * Returns the manager's reporter, a ReportRepository that may be null, not an Android Context.
 */
val AdShowManager.context: ReportRepository?
    get() = reporter

internal val AdFillInfo.adType: AdType
    get() = type

internal val AdFillInfo.adId: String
    get() = requestId
