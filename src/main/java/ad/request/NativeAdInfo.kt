/*
 * Pairs ad data with a zone id. A null info contributes zero to hashCode.
 */
package ad.request

internal data class NativeAdInfo(val info: Any?, val zoneId: String) {

    override fun hashCode(): Int = zoneId.hashCode() * 31 + (info?.hashCode() ?: 0)

    override fun toString(): String = "NativeAdInfo(zoneId=$zoneId, info=$info)"
}
