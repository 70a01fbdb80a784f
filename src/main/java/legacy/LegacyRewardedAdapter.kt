/*
 * Serves rewarded ads through FullScreenAdProvider, built for AdType.REWARDED. start passes the
 * request and error handler to requestNewAd. show passes the ad id, activity and listener to
 * showAd.
 */
package legacy

import adapter.RewardedAdapter
import adapters.AdShowListener
import ads.AdType
import android.app.Activity
import android.content.Context
import androidx.room.y_2
import app.mediation.RequestErrorHandler

internal class LegacyRewardedAdapter(context: Context) : FullScreenAdProvider(context, AdType.REWARDED), RewardedAdapter {

    /**
     * Returns the type fixed at construction, which is REWARDED.
     */
    override fun getAdType(): AdType = type

    override fun start(request: y_2, handler: RequestErrorHandler) = requestNewAd(request, handler)

    override fun show(adId: String, activity: Activity, listener: AdShowListener) = showAd(adId, activity, listener)
}
