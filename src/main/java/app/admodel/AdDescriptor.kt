package app.admodel

import admodel.AdResponse
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * A loaded ad ready to be shown: its id, its pages and the notifier its state changes go to.
 */
class AdDescriptor(
    @JvmField val id: String,
    @JvmField val response: AdResponse,
    @JvmField val notifier: AdStateNotifier
)
