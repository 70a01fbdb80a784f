/*
 * Holds a revenue amount and currency code, with precision defaulting to PRECISE when absent from
 * JSON.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonClass
import model.AdPrecisionType

@JsonClass(generateAdapter = true)
data class AdRevenue(
    @JvmField val amount: Double,
    @JvmField val precisionType: AdPrecisionType = AdPrecisionType.PRECISE,
    @JvmField val currencyCode: String
)
