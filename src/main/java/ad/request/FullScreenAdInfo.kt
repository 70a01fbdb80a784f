/*
 * Holds a zone id and an ad id for one full-screen request.
 */
package ad.request

internal data class FullScreenAdInfo(val zoneId: String, val adId: String)
