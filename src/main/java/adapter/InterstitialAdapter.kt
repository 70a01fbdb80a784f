/*
 * An Adapter that can also show a loaded ad by id.
 */
package adapter

import adapters.AdShowListener
import android.app.Activity

interface InterstitialAdapter : Adapter {
    fun show(adId: String, activity: Activity, listener: AdShowListener)
}
