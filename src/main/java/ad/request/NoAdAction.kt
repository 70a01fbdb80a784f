/*
 * Defers a failure report for one id to the listener's fail. Kinds 0 and 2 send a no-ad message,
 * while kind 1 and any other value send a no-connection message.
 */
package ad.request

import lorveno.PreRollAdListener

internal class NoAdAction : () -> Unit {

    private val listener: PreRollAdListener
    private val id: String
    private val kind: Int

    constructor(owner: PreRollAdListener, impressionKey: String, kind: Int) {
        this.kind = kind
        listener = owner
        id = impressionKey
    }

    override fun invoke() {
        when (kind) {
            0 -> (listener as AdRequestHandler).fail(id, "No ad available")
            1 -> (listener as AdRequestHandler).fail(id, "No connection.")
            2 -> (listener as AdRequestHandler).fail(id, "No ad available")
            else -> (listener as AdRequestHandler).fail(id, "No connection.")
        }
    }
}
