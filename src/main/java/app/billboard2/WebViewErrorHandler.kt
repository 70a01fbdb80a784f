/*
 * Handles callbacks for a BillboardElement, chosen by kind. Kind 0 expects Unit and toggles mute
 * in the page. Kind 1 expects a String message, and any higher kind expects a Throwable; both
 * report a show failure. A param of the wrong type throws ClassCastException.
 */
package app.billboard2

import ir.tapsell.mediation.core.internal.TapsellException

internal class WebViewErrorHandler(
    private val element: BillboardElement,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument's type; its value is not used.
                param as Unit
                element.bridge?.callFunction("toggleMuteState")
            }
            1 -> {
                val message = param as String
                element.handleShowFailure(TapsellException("Webview ad show failure: $message"))
            }
            else -> element.handleShowFailure(TapsellException("Javascript load failure", param as Throwable))
        }
    }
}
