/*
 * Shows an ad in a web view placed inside a FrameLayout that createView builds. Building the
 * element subscribes to the mutation notifier unless kind is 1. showView sets up ViewParams with a
 * JS bridge, an error callback and a loaded callback, wraps them in a WebViewHost, stores the host
 * in bridge and loads adId. For kind 0, resume and pause are passed to the page as JS function
 * calls. release ends the host, and any later calls through bridge then do nothing.
 */
package app.billboard2

import app.dispatch.CallbackWrapper
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.core3.ViewParams
import app.startup2.DispatchLambda
import app.core.ImageTarget
import ir.tapsell.mediation.core.internal.TapsellException
import app.logging.LoadCallback

internal class BillboardElement(
    params: WebViewElementCommonParams,
    val adId: String,
    val tag2: String?,
    val kind: Int
): WebviewBase(params) {
    /**
     * Null until showView creates a host, and null again after release; WebViewErrorHandler reads
     * it to send toggleMuteState, so that call is skipped while no host exists.
     */
    var bridge: WebViewHost? = null

    init {
        // Kind 1 never subscribes; every other kind needs the notifier to be set, otherwise the
        // constructor throws UninitializedPropertyAccessException.
        if (kind != 1) {
            val notifier = Notifiers.mutationNotifier.get()
                ?: throw UninitializedPropertyAccessException("lateinit property adMutationNotifier has not been initialized")
            // Registered under this element's identifier with handler kind 0, so each notification
            // asks the page to toggle its mute state.
            notifier.subscribe(identifier, WebViewErrorHandler(this, 0))
        }
    }

    override fun applyLayout(context: Context, constraintSet: androidx.constraintlayout.widget.ConstraintSet) {
    }

    override fun showView(context: Context, action: () -> Unit) {
        when(kind) {
            // JS failure messages go to handler kind 1 and load errors to handler kind 2, and both
            // end in handleShowFailure.
            0 -> {
                val view = view
                if (view is FrameLayout) {
                    val m = ViewParams(context)
                    m.bridge = BillboardJsBridge2(ImageTarget(this, 7, context), WebViewErrorHandler(this, 1))
                    m.container = view
                    m.errorCallback = WebViewErrorHandler(this, 2)
                    m.loadedCallback = LoadCallback(this, 4, action, view)
                    val host = WebViewHost(m)
                    // Stored before load so that callbacks fired during loading, such as the mute
                    // toggle, can already reach the host through bridge.
                    bridge = host
                    host.load(adId)
                } else handleShowFailure(TapsellException("View not created on `Appear` call."))
            }
            else -> {
                // Every kind other than 0 uses JsInterfaceBridge and generic callback wrappers in
                // place of the billboard-specific handlers.
                val view = view
                if (view is FrameLayout) {
                    val m = ViewParams(context)
                    m.bridge = JsInterfaceBridge(ImageTarget(this, 14, context), DispatchLambda(this, 11))
                    m.container = view
                    m.errorCallback = CallbackWrapper(this, 25)
                    m.loadedCallback = LoadCallback(this, 7, action, view)
                    val host = WebViewHost(m)
                    bridge = host
                    host.load(adId)
                } else handleShowFailure(TapsellException("View not created on `Appear` call."))
            }
        }
    }

    override fun onDisappear() {
    }

    private fun hookA() {}

    private fun hookB() {}

    private fun hookC() {}

    private fun hookD() {}

    override fun onResumed() {
        when(kind) {
            0 -> {
                // Only kind 0 forwards lifecycle changes to the page; other kinds ignore resume
                // and pause.
                bridge?.callFunction("resume")
            }
            else -> {
            }
        }
    }

    override fun onPaused() {
        when(kind) {
            0 -> {
                bridge?.callFunction("pause")
            }
            else -> {
            }
        }
    }

    override fun createView(context: Context): View {
        return FrameLayout(context)
    }

    override fun release() {
        // Ends the host, then clears the field, so a second release does nothing.
        bridge?.terminate()
        bridge = null
    }
}
