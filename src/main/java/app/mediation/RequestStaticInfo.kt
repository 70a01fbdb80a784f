/*
 * Holds a request's fixed identifiers: id, zone, ad type, waterfall, connection and config.
 */
package app.mediation

import ads.AdType

internal data class RequestStaticInfo(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfallId: String,
    val connectionType: NetworkType,
    val sdkConfigId: String,
) : ZoneRequest
