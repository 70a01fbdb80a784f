/*
 * Extends Adapter with showing an ad by id in an activity.
 */
package adapter

import adapters.AdShowListener
import android.app.Activity

interface RewardedAdapter : Adapter {
    fun show(adId: String, activity: Activity, listener: AdShowListener)
}
