/*
 * Type 0 logs the close and reports the PlayableAdView's state. Any other type logs readiness and
 * invokes playableReady. Type 0 casts onReady.owner, so any other owner type throws
 * ClassCastException.
 */
package app.billboard2

import app.logging.Logger

class WebviewCallbackAction(
    private val holder: BillboardJsBridge,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when(type) {
            0 -> {
                Logger.shared.info("Billboard", "Javascript", "Webview was closed successfully.")
                val element = holder.onReady.owner as PlayableAdView
                element.stateNotifier.notifyState(element.elementId)
            }
            else -> {
                Logger.shared.info("Billboard", "Javascript", "Webview playable is ready.")
                holder.playableReady.invoke()
            }
        }
    }
}
