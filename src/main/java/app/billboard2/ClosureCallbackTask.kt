package app.billboard2

import app.core2.RequestHelper.executeAsync
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter
import app.adview.AdInfo2

/**
 * Reports [closure] for the ad; with a non-zero [kind] it passes a kind-0 copy
 * of itself to [executeAsync] instead.
 */
internal class ClosureCallbackTask(
    private val callbacks: CallbackReporter,
    private val ad: AdInfo2,
    private val closure: Callback.Closure,
    private val kind: Int,
) : () -> Unit {
    /**
     * A non-zero kind never reports directly; it hands a kind-0 copy to executeAsync, and that
     * copy sends exactly one closure event.
     */
    override fun invoke() {
        if (kind != 0) {
            executeAsync(ClosureCallbackTask(callbacks, ad, closure, 0))
        } else {
            CallbackReporter.sendCallbackEvent(callbacks, ad.adId, closure)
        }
    }
}
