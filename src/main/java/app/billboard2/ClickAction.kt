/*
 * Reports a click chosen by kind: kind 0 sends the click callback event for the ad's id straight
 * through CallbackReporter, and any other kind wraps a new kind-0 action and runs it with
 * RequestHelper.executeAsync.
 */
package app.billboard2

import app.adview.AdInfo2
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackReporter
import app.core2.RequestHelper

internal class ClickAction(
    private val callbackOwner: CallbackReporter,
    private val adInfo: AdInfo2,
    private val click: Callback.Click,
    private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> CallbackReporter.sendCallbackEvent(callbackOwner, adInfo.adId, click)
            // hands the reporting step (kind 0) over to SdkUtils
            else -> RequestHelper.executeAsync(ClickAction(callbackOwner, adInfo, click, 0))
        }
    }
}
