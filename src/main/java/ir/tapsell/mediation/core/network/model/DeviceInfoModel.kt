/*
 * Describes the device, app, screen and advertising identifiers as one immutable record. Only
 * deviceOs, deviceOsVersion and developmentPlatform must be given. Every other property is
 * nullable, so a value that can't be read is left null.
 */
package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceInfoModel(
    @JvmField val deviceOs: String,
    @JvmField val deviceOsVersion: Int,
    @JvmField val developmentPlatform: String,
    @JvmField val androidId: String?,
    @JvmField val appSetId: String?,
    @JvmField val appSetScope: Int?,
    @JvmField val appVersionCode: Long?,
    @JvmField val appVersionName: String?,
    @JvmField val packageName: String?,
    @JvmField val deviceBrand: String?,
    @JvmField val deviceModel: String?,
    @JvmField val deviceLanguage: String?,
    @JvmField val advertisingId: String?,
    @JvmField val limitAdTrackingEnabled: Boolean?,
    @JvmField val deviceManufacturer: String?,
    @JvmField val deviceBoard: String?,
    @JvmField val deviceProduct: String?,
    @JvmField val deviceDesignName: String?,
    @JvmField val deviceDisplayName: String?,
    @JvmField val screenLayoutSize: Int?,
    @JvmField val screenWidth: Int?,
    @JvmField val screenHeight: Int?,
    @JvmField val screenDensity: Int?,
    @JvmField val faceBookAttributionId: String?,
    @JvmField val amazonFireAdvertisingId: String?,
    @JvmField val amazonFireLimitAdTracking: Int?,
    @JvmField val bootloaderVersion: String?,
    @JvmField val cpuAbi: String?,
    @JvmField val imei: String?,
    @JvmField val adjustId: String?,
    @JvmField val gmsVersion: Long?
)
