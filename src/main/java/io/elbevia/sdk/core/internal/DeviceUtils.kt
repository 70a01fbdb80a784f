package io.elbevia.sdk.core.internal

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import java.io.File
import java.io.FileFilter
import java.io.RandomAccessFile
import java.util.regex.Pattern

/**
 * Device utility functions for SDK internals.
 */
object DeviceUtils {

    /**
     * Counts the CPU cores reported as online in sysfs; a core without an "online" file counts as active.
     */
    fun getActiveCpuCoreCount(): Int {
        return try {
            val coreDir = File("/sys/devices/system/cpu/")
            // If the directory can't be listed, listFiles yields null and the count stays 0; the
            // processor-count fallback is not used.
            val coreFiles: Array<File>? = coreDir.listFiles(FileFilter { file -> isCpuDirectory(file) })

            var activeCores = 0
            coreFiles?.forEach { file ->
                val onlineFile = File(file, "online")
                // A core with no online file counts as active; otherwise only a first line of
                // exactly "1" counts.
                if (!onlineFile.exists() || RandomAccessFile(onlineFile, "r").use { it.readLine() } == "1") {
                    activeCores++
                }
            }

            activeCores
        } catch (t: Throwable) {
            WTLogger.Companion.instance.error(
                title = "Failed to get active cpu cores", throwable = t
            )
            // Any exception while reading sysfs falls back to the processor count the runtime
            // reports.
            Runtime.getRuntime().availableProcessors()
        }
    }


    /**
     * Gets the device ABI (Application Binary Interface) in a standardized format.
     */
    fun getAbi(): String {
        val abiMap = mapOf(
            "aarch64" to "arm64-v8a",
            "armv8l" to "arm64-v8a",
            "armv7l" to "armeabi-v7a",
            "armeabi" to "armeabi",
            "i686" to "x86",
            "x86" to "x86",
            "x86_64" to "x86_64",
            "amd64" to "x86_64",
        )
        // The first supported ABI always wins; os.arch is mapped only when that array is empty,
        // and unmapped names such as "mips" are returned unchanged.
        return Build.SUPPORTED_ABIS.firstOrNull()
            ?: run {
                val property = System.getProperty("os.arch") ?: "Unknown"
                abiMap[property] ?: property
            }
    }

    /**
     * Gets memory information (RAM) of the device.
     */
    fun getMemoryStatus(context: Context): RamInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return RamInfo(
            memoryInfo.totalMem,
            memoryInfo.availMem,
            memoryInfo.availMem - memoryInfo.threshold
        )
    }



    /**
     * Gets the thermal state, using battery temperature as a proxy on older Android versions.
     */
    fun getThermalState(context: Context): ThermalStatus {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Seven platform levels fold into four: LIGHT counts as NORMAL, EMERGENCY and SHUTDOWN
            // as CRITICAL, and unknown values as NORMAL.
            return when (powerManager.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_NONE -> ThermalStatus.NORMAL
                PowerManager.THERMAL_STATUS_LIGHT -> ThermalStatus.NORMAL
                PowerManager.THERMAL_STATUS_MODERATE -> ThermalStatus.FAIR
                PowerManager.THERMAL_STATUS_SEVERE -> ThermalStatus.SERIOUS
                PowerManager.THERMAL_STATUS_CRITICAL -> ThermalStatus.CRITICAL
                PowerManager.THERMAL_STATUS_EMERGENCY -> ThermalStatus.CRITICAL
                PowerManager.THERMAL_STATUS_SHUTDOWN -> ThermalStatus.CRITICAL
                else -> ThermalStatus.NORMAL
            }
        } else {
            // For older Android versions, use battery temperature as a proxy
            val batteryStatus = context.registerReceiver(null, android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            // The extra is in tenths of a degree Celsius; -1 means no sticky broadcast or no
            // temperature extra.
            val temperature = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1

            return when {
                // An unknown temperature reads as NORMAL; 420 (42.0°C) gives FAIR, and 551 gives
                // CRITICAL.
                temperature == -1 -> ThermalStatus.NORMAL
                temperature <= 350 -> ThermalStatus.NORMAL // 35°C
                temperature <= 450 -> ThermalStatus.FAIR   // 45°C
                temperature <= 550 -> ThermalStatus.SERIOUS // 55°C
                else -> ThermalStatus.CRITICAL
            }
        }
    }

    /**
     * Checks if power save mode is enabled.
     */
    fun isPowerSaveEnabled(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }

    /**
     * Utility function to check if a file represents a CPU directory.
     */
    fun isCpuDirectory(file: File): Boolean {
        // The match covers the whole name, so "cpu12" passes while "cpufreq" and "cpuidle" do not.
        val cpuPattern = Pattern.compile("cpu[0-9]+")
        return cpuPattern.matcher(file.name).matches()
    }

    /**
     * Gets information about device background restrictions.
     * This helps determine if the app is affected by battery optimization or background restrictions.
     */
    fun getBackgroundRestriction(context: Context): PermissionStatus {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val packageName = context.packageName

        val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
        val isPowerSaveMode = powerManager.isPowerSaveMode
        var isInactive = false

        // Check whether the app is inactive on Android P+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            isInactive = usageStatsManager.isAppInactive(packageName)
        }

        // Order matters: power save or inactivity gives RESTRICTED even when the app ignores
        // battery optimizations.
        return when {
            isPowerSaveMode || isInactive -> PermissionStatus.RESTRICTED
            !isIgnoringBatteryOptimizations -> PermissionStatus.DENIED
            else -> PermissionStatus.AVAILABLE
        }
    }

    /**
     * Gets the current network type (WiFi, Cellular, etc).
     */
    fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports gives "1";
        // no active network gives "-1".
        return when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "1" // WiFi
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "0" // Cellular
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "2" // Ethernet
            else -> "-1" // None/Other
        }
    }
}
