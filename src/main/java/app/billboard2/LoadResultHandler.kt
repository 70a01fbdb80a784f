package app.billboard2

import app.core2.RequestHelper.executeDelayed
import app.startup2.DispatchLambda

/**
 * Handles a load result: on success moves the state to LOADED and notifies the
 * success callback; on failure moves it to FAILED and notifies the failure callback.
 */
class LoadResultHandler(
    private val owner: WebViewHost,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-zero kind expects the loaded AdWebView, and kind 0 expects a Throwable; any other
        // type throws ClassCastException.
        if (kind != 0) {
            val view = value as AdWebView
            // Only the first result while IDLE counts; later results are ignored because state has
            // already left IDLE.
            if (owner.state == AdLoadState.IDLE) {
                owner.state = AdLoadState.LOADED
                owner.webView = view
                owner.container?.let { executeDelayed(DeferredAdAction(owner, 3, it)) }
                owner.loadedCallback?.invoke(view)
            }
        } else {
            val error = value as Throwable
            if (owner.state == AdLoadState.IDLE) {
                owner.state = AdLoadState.FAILED
                executeDelayed(DispatchLambda(owner, 14))
                owner.errorCallback?.invoke(error)
            }
        }
    }
}
