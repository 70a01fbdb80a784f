/*
 * Ignores its Boolean argument and asks the owner's clock to request an ad for adId with the given
 * listener. Kind 0 sends an interstitial FillStatusEntry, and any other kind a rewarded
 * FillStatusRecord.
 */
package app.mediation

import ads.AdType
import lorveno.FillStatusEntry
import lorveno.FillStatusRecord
import tapsell.air.LoadFailureNotifier

internal class RequestAdLambda(
    private val owner: AdRequestHandler,
    private val adId: String,
    private val listener: LoadFailureNotifier,
    private val kind: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        when (kind) {
            0 -> owner.clock.requestAd(FillStatusEntry(AdType.INTERSTITIAL, adId), listener)
            else -> owner.clock.requestAd(FillStatusRecord(AdType.REWARDED, adId), listener)
        }
    }
}
