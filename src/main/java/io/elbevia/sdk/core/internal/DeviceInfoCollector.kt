/*
 * Builds one flat key/value snapshot for the SDK from several sources: app settings in the
 * preference store, advertising and install identifiers, platform and hardware properties, display
 * and app state, optional motion-sensor readings, and fields added by an installed extension.
 * execute drives the whole flow. Each helper returns a map that is merged into a single HashMap in
 * a fixed order, so a later group replaces an earlier value on a shared key. Sensor reads suspend,
 * and each is bounded by its own three-second timeout. Before returning, null entries are dropped
 * and the elapsed collection time is stored as time_spent.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.os.Build
import android.telephony.TelephonyManager
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Date
import java.util.Locale

/**
 * Deprecation warnings are suppressed for the whole class because several platform calls below use
 * older API forms. The class is open so a subclass can override isSendingAllowed.
 */
@Suppress("DEPRECATION")
internal open class DeviceInfoCollector(
    @JvmField val context: Context,
    private val config: SdkPreferenceStore = SdkPreferenceStore.Companion.getInstance(context)
) : SuspendableAction {
    /**
     * Used only by fetchExtensionFields, to log a failed extension call.
     */
    private val logger: WTLogger = WTLogger.Companion.instance

    /**
     * The mask argument is accepted and ignored; this constructor only forwards context and config
     * to the primary constructor.
     */
    constructor(context: Context, config: SdkPreferenceStore, @Suppress("UNUSED_PARAMETER") mask: Int) : this(context, config)

    /**
     * JvmField stops Kotlin from generating a getter, so this explicit method is the accessor Java
     * and Kotlin callers get alongside the public field.
     */
    fun getContext(): Context = context

    fun getConfig(): SdkPreferenceStore = config
    /**
     * DeviceUtils is an object, so this field is just a shorter handle to the same singleton for
     * the calls below.
     */
    private val deviceUtils: DeviceUtils = DeviceUtils

    /**
     * Collects device, app, advertising and sensor data into a single map.
     * @param includeSensors whether to read the full sensor set when an extension is installed
     * @return the collected data; entries with null values are left out
     */
    override suspend fun execute(includeSensors: Boolean): HashMap<String, Any?> {
        // Accumulates every group. The putAll order matters because a later group overwrites an
        // earlier value on a duplicate key.
        val data: HashMap<String, Any?> = HashMap()

        // Track when this data collection started for time_spent calculation
        val sdkRequestedAt = Date()
        // Captured before any collection starts, so time_spent at the end includes identifier
        // fetches, sensor waits and the extension call.
        val metadata = hashMapOf<String, Any?>(
            "sdk_requested_at" to DateFormatter.formatTimestamp(sdkRequestedAt),
        )
        // collectAppData returns an empty map when no initial config is stored, and collection
        // then continues without app fields.
        metadata.putAll(collectAppData())
        // May suspend while identifiers are fetched.
        metadata.putAll(collectAdvertisingIds(context))

        data.putAll(metadata)
        // Used only for the mcc and mnc entries. Those split networkOperator at index 3, and any
        // exception from a short value becomes null.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Read once; both output_volume and device_sample_rate come from this result.
        val audioInfo = AudioInfoReader.readAudioInfo(context)

        // Most values are converted to strings. low_power_mode keeps whatever type
        // isPowerSaveEnabled returns, and a null sample rate is dropped at the end.
        val platformData = hashMapOf(
            "api_level" to Build.VERSION.SDK_INT.toString(),
            "connectivity_type" to deviceUtils.getNetworkType(context),
            "language" to Locale.getDefault().language,
            "country" to Locale.getDefault().country,
            "device_manufacturer" to Build.MANUFACTURER,
            "device_name" to Build.MODEL,
            "device_type" to run {
                // This local config shadows the class's preference store inside this block only.
                val config = context.resources.configuration
                val uiType = config.uiMode and android.content.res.Configuration.UI_MODE_TYPE_MASK
                val screenSize = config.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK
                // Branch order decides the result. TV ui mode wins first, then the screen size
                // category: small or normal gives mobile, large or xlarge gives tablet. Only an
                // undefined size reaches the build-name checks. Example: a TV with a normal-size
                // layout still reports tv.
                when {
                    uiType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
                    screenSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL ||
                            screenSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL -> "mobile"
                    screenSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE ||
                            screenSize == android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                    // The DEVICE prefix check ignores case, while the PRODUCT check below is
                    // case-sensitive.
                    Build.DEVICE.startsWith("generic", ignoreCase = true) -> "pc"
                    Build.PRODUCT.startsWith("sdk", ignoreCase = false) -> "pc"
                    else -> "mobile"
                }
            },
            "mcc" to try { telephonyManager.networkOperator?.substring(0, 3) } catch (_: Exception) { null },
            "mnc" to try { telephonyManager.networkOperator?.substring(3) } catch (_: Exception) { null },
            "os_build" to Build.ID,
            "os_name" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "cpu_type" to deviceUtils.getAbi(),
            "cpu_machine" to Build.HARDWARE,
            "process_id" to android.os.Process.myPid().toString(),
            "total_ram" to deviceUtils.getMemoryStatus(context).totalRam.toString(),
            "cpu_lpc" to Runtime.getRuntime().availableProcessors().toString(),
            "active_cpu_lpc" to deviceUtils.getActiveCpuCoreCount().toString(),
            "system_uptime" to (android.os.SystemClock.elapsedRealtime() / 1000).toInt().toString(),
            "thermal_state" to deviceUtils.getThermalState(context)
                .name.lowercase(),
            "low_power_mode" to deviceUtils.isPowerSaveEnabled(context),
            "battery_level" to run {
                // Registering a null receiver returns the last sticky battery broadcast without
                // subscribing to anything; the result is null when none is available.
                val batteryStatus = context.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
                val level = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1) ?: -1
                // Integer percentage: level 45 with scale 50 gives 90. If either extra is missing
                // the value is -1, which is kept as the string "-1" rather than dropped.
                if (level != -1 && scale != -1) level * 100 / scale else -1
            }.toString(),
            "battery_state" to run {
                // The sticky battery intent is fetched again here, independently of battery_level.
                val batteryStatus = context.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
                val status = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1) ?: -1
                when (status) {
                    android.os.BatteryManager.BATTERY_STATUS_CHARGING -> BatteryStatus.CHARGING
                    // Both discharging and not-charging are reported as unplugged.
                    android.os.BatteryManager.BATTERY_STATUS_DISCHARGING, android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryStatus.UNPLUGGED
                    android.os.BatteryManager.BATTERY_STATUS_FULL -> BatteryStatus.FULL
                    else -> BatteryStatus.UNKNOWN
                }
            }.name.lowercase(),
            "time_zone" to java.util.TimeZone.getDefault().id,
            "output_volume" to audioInfo.volume.toString(),
            "device_sample_rate" to audioInfo.sampleRate?.toString(),
            "hardware_name" to Build.DISPLAY
        )
        data.putAll(platformData)

        // Dimensions, density, UI style, refresh rate and orientation all come from this one call.
        val deviceData = DeviceInfoReader.collectDeviceInfo(context)
        // screen_density, screen_scale and screen_native_scale all carry the same density value.
        // The display_* keys take the Dp fields and the screen_resolution_* keys take the Px
        // fields.
        val deviceParams =
            mapOf(
                "display_height" to deviceData.heightDp.toString(),
                "display_width" to deviceData.widthDp.toString(),
                "screen_resolution_width" to deviceData.widthPx.toString(),
                "screen_resolution_height" to deviceData.heightPx.toString(),
                "screen_density" to deviceData.density,
                "screen_size" to deviceData.screenSizeCategory,
                "screen_format" to deviceData.screenFormat,
                "ui_mode" to deviceData.uiMode,
                "ui_style" to deviceData.uiStyle,
                "screen_scale" to deviceData.density,
                "screen_native_scale" to deviceData.density,
                "content_size_category" to deviceData.fontScaleCategory.toString(),
                "software_dimming" to deviceData.softwareDimming,
                "screen_idle_timer" to deviceData.screenAlwaysOn,
                "screen_frame_ps" to deviceData.refreshRage.toString(),
                "orientation" to deviceData.orientation.toString()
            )
        data.putAll(deviceParams)
        // getPackageInfo2 is called three times here, and each call is a separate package-manager
        // lookup.
        val appState =
            mapOf<String, Any?>(
                "app_version" to getPackageInfo2().versionName,
                "package_name" to getPackageName(),
                "installed_at" to DateFormatter.formatTimestamp(Date(getPackageInfo2().firstInstallTime)),
                "application_updated_at" to DateFormatter.formatTimestamp(Date(getPackageInfo2().lastUpdateTime)),
                "application_state" to when (
                    run {
                        val activityManager = context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
                        // Finds this process by pid. If the list is null or has no match, the
                        // result is null and falls to the else branch.
                        activityManager.runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.importance
                    }
                ) {
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> "active"
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING -> "inactive"
                    // Any other or missing importance gives null, so application_state is left out
                    // of the returned map.
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE,
                    android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE -> "background"
                    else -> null
                },
                "application_background_state" to deviceUtils.getBackgroundRestriction(context)
                    .name.lowercase()
            )
        data.putAll(appState)

        // --- Device Motion Data ---
        val motionData =
            if (includeSensors && ExtensionLoader.getExtension() != null) {
                // The full sensor set is read only when the caller asks for it and an extension is
                // installed. It adds heading and magnetometer data that the motion set lacks.
                collectSensorData(context)
            } else if (isSendingAllowed()) {
                // isSendingAllowed returns false in this class, so this branch runs only in a
                // subclass that overrides it.
                collectMotionData(context)
            } else {
                mapOf()
            }
        data.putAll(motionData)
        // The extension receives everything collected so far. Its fields are merged last, before
        // time_spent, and can overwrite any earlier key.
        data.putAll(fetchExtensionFields(data))

        // Calculate time spent in SDK
        val completedAt = Date()
        // Integer division by 1000 turns elapsed milliseconds into whole seconds; 2,750 ms gives
        // 2.
        val timeSpentMs = (completedAt.time - sdkRequestedAt.time) / 1000
        // Written after the extension merge, so it replaces any time_spent the extension returned.
        data["time_spent"] = timeSpentMs.toInt()

        // Convert null values to "---"
        val processedData = data.mapValues{ (_, value) ->
            value ?: "---"
        }.filter{ (_, value) ->
            value != "---"
        }
        // Nulls are first mapped to "---" and then filtered out. As a result, every entry that was
        // null is omitted, and so is any entry whose value already equaled the string "---".
        return HashMap(processedData)
    }

    /**
     * The seven reads run one after another, each capped at 3000 ms, so the worst case is about 21
     * seconds. A timed-out read yields null, and its key is later dropped.
     */
    private suspend fun collectSensorData(context: Context): Map<String, Any?> {
        val sensorHelper = SensorHelper(context)
        val heading = withTimeoutOrNull(3000L) { sensorHelper.headingCoroutine() }
        val rotationRate = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_GYROSCOPE, "Gyroscope") }
        val gravitySensor = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_GRAVITY, "Gravity") }
        val attitude = withTimeoutOrNull(3000L) { sensorHelper.rotationVectorCoroutine() }
        val magneticData = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer") }
        val accelerationWithGravity = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_ACCELEROMETER, "Accelerometer") }
        val pureUserAcceleration = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_LINEAR_ACCELERATION, "Linear Accelerometer") }
        // The gyroscope reading fills both device_rotation_rate and device_gyro_data.
        val map = hashMapOf(
            "device_heading" to heading?.toString(),
            "device_gravity" to gravitySensor?.toMap(),
            "device_user_acceleration" to pureUserAcceleration?.toMap(),
            "device_attitude" to attitude?.let {
                // The rotation vector's x, y and z map to roll, pitch and yaw in that order, each
                // passed through MotionData.format.
                mapOf(
                    "roll" to MotionData.format(it.xValue),
                    "pitch" to MotionData.format(it.yValue),
                    "yaw" to MotionData.format(it.zValue)
                )
            },
            "device_rotation_rate" to rotationRate?.toMap(),
            "device_gyro_data" to rotationRate?.toMap(),
            "device_magnetic_data" to magneticData?.toMap(),
            "device_acceleration" to accelerationWithGravity?.toMap(),
        )
        return map
    }

    /**
     * Same as collectSensorData but without heading and magnetometer: five sequential reads, at
     * most about 15 seconds in total.
     */
    private suspend fun collectMotionData(context: Context): Map<String, Any?> {
        val sensorHelper = SensorHelper(context)
        val rotationRate = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_GYROSCOPE, "Gyroscope") }
        val gravitySensor = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_GRAVITY, "Gravity") }
        val attitude = withTimeoutOrNull(3000L) { sensorHelper.rotationVectorCoroutine() }
        val accelerationWithGravity = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_ACCELEROMETER, "Accelerometer") }
        val pureUserAcceleration = withTimeoutOrNull(3000L) { sensorHelper.readSensorJob(Sensor.TYPE_LINEAR_ACCELERATION, "Linear Accelerometer") }
        return hashMapOf(
            "device_gravity" to gravitySensor?.toMap(),
            "device_user_acceleration" to pureUserAcceleration?.toMap(),
            "device_attitude" to attitude?.let {
                mapOf(
                    "roll" to MotionData.format(it.xValue),
                    "pitch" to MotionData.format(it.yValue),
                    "yaw" to MotionData.format(it.zValue)
                )
            },
            "device_rotation_rate" to rotationRate?.toMap(),
            "device_gyro_data" to rotationRate?.toMap(),
            "device_acceleration" to accelerationWithGravity?.toMap(),
        )
    }

    /**
     * Collect advertising and device identification data
     */
    private suspend fun collectAdvertisingIds(context: Context): Map<String, Any?> {
        val deviceIdentifierLoader = DeviceIdentifierLoader(context)
        // idLoaded lives on the companion, so once it is set, later instances skip this fetch; the
        // GAID fetch below runs on every call.
        if (!DeviceIdentifierLoader.idLoaded) {
            deviceIdentifierLoader.fetchFirebaseId()
        }
        deviceIdentifierLoader.fetchGaid()

        // Apart from uuid, every value is read from companion fields on DeviceIdentifierLoader
        // that the fetches above populate. uuid comes from preferences under the DEVICE_ID key and
        // is null if nothing was stored there.
        return hashMapOf(
            "uuid" to config.prefs.getString(StorageKey.DEVICE_ID.getRawValue(), null),
            "firebase_id" to DeviceIdentifierLoader.advertisingId,
            "gps_enabled" to DeviceIdentifierLoader.googlePlayAvailable,
            "gps_adid" to DeviceIdentifierLoader.gaidInfo?.trackingId,
            "tracking_enabled" to DeviceIdentifierLoader.gaidInfo?.trackingEnabled,
            "gps_adid_attempt" to DeviceIdentifierLoader.gaidInfo?.attempt?.toString(),
            "gps_adid_src" to DeviceIdentifierLoader.gaidInfo?.source
        )
    }

    fun getPackageName(): String = context.packageName

    fun getPackageInfo(): PackageInfo = getPackageInfo2()

    /**
     * Looks up this app's own package with no flags. getPackageInfo and getVersionName both route
     * through here.
     */
    fun getPackageInfo2(): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * Returns false here; a subclass overrides it to enable the motion-data branch in execute.
     */
    open fun isSendingAllowed(): Boolean {
        return false
    }

    /**
     * Collect application-specific data from preferences
     */
    private suspend fun collectAppData(): Map<String, Any?> {
        // With no initial config, no referrer fetch happens and no app fields are added.
        val initialConfig = config.getInitialConfig() ?: return hashMapOf()
        val storeName = initialConfig.storeName.value
        // The referrer is fetched only while SdkStatus reports the SDK as not initialized.
        if (!SdkStatus.isInitialized()) {
            InstallReferrerLoader(context).fetchReferrerInfo()
        }
        // When SdkStatus has no referrer, a fallback is built from the store name: a store name
        // "store" gives "utm_source=store&utm_medium=organic". last_session_count is the session
        // count minus one, and session_length and last_interval divide the stored durations by
        // 1000, truncated to Int.
        return hashMapOf(
            "app_token" to initialConfig.appToken,
            "environment" to initialConfig.environment.name.lowercase(),
            "store_name" to storeName,
            "push_token" to config.getFcmToken(),
            "custom_device_id" to initialConfig.customDeviceId,
            "default_tracker" to initialConfig.defaultTracker,
            "client_secret" to initialConfig.clientSecret,
            "deeplink_enabled" to initialConfig.deeplinkEnabled,
            "platform" to "android",
            "framework" to config.getSdkFramework(),
            "initiated_by" to config.getPlatformName(),
            "initiated_version" to config.getSdkVersion(),
            "referrer" to (SdkStatus.getElbeViaState()?.referrer
                ?: "utm_source=$storeName&utm_medium=organic"),
            "referrer_api" to "google",
            "referrer_src" to SdkStatus.getElbeViaState()?.src,
            "referrer_install_time" to SdkStatus.getElbeViaState()?.installTime?.toString(),
            "referrer_click_time" to SdkStatus.getElbeViaState()?.clickTime?.toString(),
             "session_count" to config.getSessionCount(),
            "last_session_count" to config.getSessionCount() - 1,
            "session_length" to (config.getActiveDuration() / 1000).toInt(),
            "subsession_count" to config.getSubSessionCount(),
            "last_interval" to (config.getInactiveDuration() / 1000).toInt(),
            "cs_id" to config.getClientSessionId(),
            "next_cs_id" to config.getNextClientSessionId(),
            "last_session_created_at" to config.getLastSessionStart(),
            "last_active_time" to config.getLastActiveTime()?.let {
                // Stored time is wrapped in a Date and formatted the same way as sdk_requested_at;
                // it stays null when nothing is stored.
                DateFormatter.formatTimestamp(Date(it))
            },
            "last_screen_name" to config.getLastScreen()?.name,
            "wise_id" to config.getWiseId()
        )
    }

    /**
     * Fetch extra fields from the installed extension.
     */
    private suspend fun fetchExtensionFields(currentData: HashMap<String, Any?>): Map<String, Any?> {
        // With no extension installed, no storage is created and nothing is added.
        val extension = ExtensionLoader.getExtension() ?: return emptyMap()
        return try {
            // Storage is created fresh on each call and passed to the extension together with the
            // current data.
            val storage = ExtensionLoader.createStorage(context)
            val fields =
                extension.requestFields(
                    storage,
                    currentData
                )
            fields
        } catch (e: Throwable) {
            // Any Throwable from storage creation or the extension is logged, and collection
            // continues with no extension fields.
            logger.error("core-tools fields failed: $e", throwable = e)
            emptyMap()
        }
    }

    /**
     * Get app version name
     */
    fun getVersionName(): String? = getPackageInfo2().versionName
}
