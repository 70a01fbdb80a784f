/*
 * Fails whichever pending id the native video handler's set yields first, with a no-ad message for
 * kind 0 and a no-connection message otherwise. It then queues a PostedTask for that handler and
 * id. If the pending set is empty, nothing happens.
 */
package ad.request

import lorveno.PreRollAdListener
import tasks.PostedTask
import app.core2.RequestHelper.executeAsync

internal class NoAdOrConnectionAction : () -> Unit {

    private val kind: Int
    private val adProvider: NativeVideoAdRequestHandler
    private val listener: PreRollAdListener

    constructor(adProvider: NativeVideoAdRequestHandler, listener: PreRollAdListener, kind: Int) {
        this.kind = kind
        this.adProvider = adProvider
        this.listener = listener
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val adProvider = this.adProvider
                // A HashSet has no defined order, so when several ids are pending, which one gets
                // failed cannot be predicted.
                val adId = (adProvider.pendingIds as HashSet<String>).firstOrNull()
                if (adId != null) {
                    (listener as AdRequestHandler).fail(adId, "No ad available")
                    executeAsync(PostedTask(adProvider, 7, adId))
                }
            }
            else -> {
                val adProvider = this.adProvider
                val adId = (adProvider.pendingIds as HashSet<String>).firstOrNull()
                if (adId != null) {
                    (listener as AdRequestHandler).fail(adId, "No connection.")
                    executeAsync(PostedTask(adProvider, 7, adId))
                }
            }
        }
    }
}
