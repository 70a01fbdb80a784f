/*
 * IMEI, SIM serial and MEID strings, any of which may be null.
 */
package io.elbevia.sdk.tools.internal

internal data class TelephonyInfo(
    val imei: String?,
    val simSerialNumber: String?,
    val meid: String?,
) {
    override fun toString(): String = "Telephony(imei=$imei, simSerialNumber=$simSerialNumber, meid=$meid)"
}
