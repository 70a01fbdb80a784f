package app.billboard2

import signals.SignalHub

/**
 * Billboard-wide state: the playable-ready signal that playable page scripts raise through
 * setPlayableReady (as their bridge's playableReady reference).
 */
object BillboardInitializations {
    @JvmField
    val playableState: SignalHub = SharedInstances.shared

    fun setPlayableReady() = playableState.publish(true)
}
