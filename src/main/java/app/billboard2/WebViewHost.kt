/*
 * Gates a web view by state: load runs only while IDLE and callFunction only while LOADED. In any
 * other state the error callback gets IllegalWebviewStateException with the state name and
 * operation. terminate sets TERMINATED and drops the context, views, bridge and callbacks, so
 * later calls return without acting.
 */
package app.billboard2

import android.content.Context
import android.widget.FrameLayout
import app.core2.DeferredAction
import app.core2.RequestHelper
import app.core3.ViewParams
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException

class WebViewHost(params: ViewParams) {

    var webView: AdWebView? = null

    /**
     * A params field of the wrong type, or a null context, bridge or container, throws during
     * construction.
     */
    var context: Context? = params.context as Context
    var bridge: JavascriptBridge? = params.bridge as JavascriptBridge
    var loadedCallback: ((Any?) -> Any?)? = params.loadedCallback as ((Any?) -> Any?)?
    var errorCallback: ((Any?) -> Any?)? = params.errorCallback as ((Any?) -> Any?)?
    var container: FrameLayout? = params.container as FrameLayout
    val config: Visibility2 = params.config as Visibility2
    var state: AdLoadState = AdLoadState.IDLE
    val successHandler = LoadResultHandler(this, 1)
    val failureHandler = LoadResultHandler(this, 0)

    fun terminate() {
        state = AdLoadState.TERMINATED
        context = null
        webView = null
        bridge = null
        loadedCallback = null
        errorCallback = null
        container = null
    }

    fun load(s: String) {
        if (state != AdLoadState.IDLE) {
            val second = errorCallback
            if (second != null) {
                second.invoke(
                    IllegalWebviewStateException(
                        state.name,
                        "load"
                    )
                )
            }
            return
        }

        // The load itself is deferred through RequestHelper.executeDelayed with the context
        // captured now; a null context returns silently.
        val ctx = context ?: return
        RequestHelper.executeDelayed(DeferredAction(this, 18, ctx, s))
    }

    fun callFunction(s: String, vararg ss: String) {
        if (state != AdLoadState.LOADED) {
            val second = errorCallback
            if (second != null) {
                second.invoke(IllegalWebviewStateException(state.name, "function execution"))
            }
            return
        }

        // Builds s(a1,a2,...) with each argument passed through JsonSetup.BACKTICK_QUOTER, and no
        // arguments give s(). The null callback discards the evaluation result.
        webView?.evaluateJavascript(ss.joinToString(",", "$s(", ")", transform = { JsonSetup.BACKTICK_QUOTER(it) as CharSequence }), null)
    }
}
