// Stands in for the SDK's OAID plugin (a separate module, not in this tree), which reads the open anonymous device
// id from a phone maker's id service. No such service is on this device, so there is never an OAID.
package io.elbevia.sdk.oaid

import android.content.Context
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel

object WTOaidUtils {

    class OaidInfo(val oaid: String, val src: String, val trackingEnabled: Boolean, val attempt: Int)

    fun getOaidInfo(context: Context, logger: CustomLogger): OaidInfo? {
        logger.log(LogLevel.DEBUG, "No OAID service on this device")
        return null
    }
}
