package ir.tapsell.mediation.core.network.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Only the first three fields are required, and
 * parsing fails if any of them is missing or null. Every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class DeviceInfoModel(
    val deviceOs: String,
    val deviceOsVersion: Int,
    val developmentPlatform: String,
    val androidId: String?,
    val appSetId: String?,
    val appSetScope: Int?,
    val appVersionCode: Long?,
    val appVersionName: String?,
    val packageName: String?,
    val deviceBrand: String?,
    val deviceModel: String?,
    val deviceLanguage: String?,
    val advertisingId: String?,
    val limitAdTrackingEnabled: Boolean?,
    val deviceManufacturer: String?,
    val deviceBoard: String?,
    val deviceProduct: String?,
    val deviceDesignName: String?,
    val deviceDisplayName: String?,
    val screenLayoutSize: Int?,
    val screenWidth: Int?,
    val screenHeight: Int?,
    val screenDensity: Int?,
    val faceBookAttributionId: String?,
    val amazonFireAdvertisingId: String?,
    val amazonFireLimitAdTracking: Int?,
    val bootloaderVersion: String?,
    val cpuAbi: String?,
    val imei: String?,
    val adjustId: String?,
    val gmsVersion: Long?
)
