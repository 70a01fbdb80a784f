package app.billboard2

import app.core2.RequestHelper.executeAsync
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter
import app.adview.AdInfo2

/**
 * Reports [failure] for the ad; with a non-zero [kind] it passes a kind-0 copy
 * of itself to [executeAsync] instead.
 */
internal class FailureCallbackTask(
    private val callbacks: CallbackReporter,
    private val ad: AdInfo2,
    private val failure: Callback.Failure,
    private val kind: Int,
) : () -> Unit {
    /**
     * With a non-zero kind nothing is sent now; the kind-0 copy passed to executeAsync reports the
     * failure once when it runs.
     */
    override fun invoke() {
        if (kind != 0) {
            executeAsync(FailureCallbackTask(callbacks, ad, failure, 0))
        } else {
            CallbackReporter.sendCallbackEvent(callbacks, ad.adId, failure)
        }
    }
}
