/*
 * Defers a failure report: invoking it calls fail on the listener, cast to AdRequestHandler, with
 * the stored id and the nullable message.
 */
package ad.request

import lorveno.PreRollAdListener

internal class AdFailAction : () -> Unit {

    private val listener: PreRollAdListener
    private val id: String
    private val message: String?
    private val kind: Int

    constructor(adProvider: PreRollAdListener, errorMessage: String, zoneId: String?, kind: Int) {
        this.kind = kind
        listener = adProvider
        id = errorMessage
        message = zoneId
    }

    override fun invoke() {
        val message = this.message
        (listener as AdRequestHandler).fail(id, message)
    }
}
