/*
 * Reports, as JSON, whether a URL callback for one ad succeeded. The ad id is written under the
 * name suggestionId, and the message may be absent.
 */
package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.Json as n_2
import com.squareup.moshi.JsonClass as r_2

@r_2(generateAdapter = true)
data class UrlCallbackReport(
    @JvmField
    @param:n_2(name = "suggestionId") val adId: String,
    @JvmField
    val tag: String,
    @JvmField
    val success: Boolean,
    @JvmField
    val message: String? = null,
)
