package app.billboard2

import app.core2.RequestHelper.executeAsync
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter
import app.adview.AdInfo2

/**
 * Reports [impression] for the ad; with a non-zero [kind] it passes a kind-0 copy
 * of itself to [executeAsync] instead.
 */
internal class ImpressionCallbackTask(
    private val callbacks: CallbackReporter,
    private val ad: AdInfo2,
    private val impression: Callback.Impression,
    private val kind: Int,
) : () -> Unit {
    /**
     * A non-zero kind only reschedules; the kind-0 copy given to executeAsync is the one that
     * sends the impression event.
     */
    override fun invoke() {
        if (kind != 0) {
            executeAsync(ImpressionCallbackTask(callbacks, ad, impression, 0))
        } else {
            CallbackReporter.sendCallbackEvent(callbacks, ad.adId, impression)
        }
    }
}
