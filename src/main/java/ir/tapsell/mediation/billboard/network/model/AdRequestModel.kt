package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel

/**
 * The body of a load call: the request kind with its zone, the app and the device.
 */
@JsonClass(generateAdapter = true)
internal data class AdRequestModel(
    @JvmField val request: AdRequest,
    @JvmField val appId: String,
    @JvmField val deviceInfo: DeviceInfoModel
)
