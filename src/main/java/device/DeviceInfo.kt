/*
 * Builds the device model sent with the user-id request from Android's Build constants, the secure
 * Android id, display metrics, default locale and the app's own package info. Fields that would
 * need other services are passed as null.
 */
package device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.core2.PlatformHolder
import ir.tapsell.mediation.core.network.model.DeviceInfoModel
import java.util.Locale

/**
 * Describes this device and app for the user-id request; ids that need outside services (advertising,
 * app set) are left out.
 */
class DeviceInfo(private val context: Context) {

    internal fun getUserId(): DeviceInfoModel {
        // Read once so that width, height and density all come from the same metrics object.
        val metrics = context.resources.displayMetrics
        val packageName = context.packageName
        // A failed package lookup yields null, so the version code and name are sent as null
        // instead of the request failing.
        val packageInfo = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        // Arguments are positional and must match the model constructor's order, so adding or
        // moving one shifts every later field. The screen size is the SCREENLAYOUT_SIZE_MASK bits
        // of screenLayout (2 for a normal screen), and the ABI is the first supported one, or null
        // when the list is empty.
        return DeviceInfoModel(
            "android",
            Build.VERSION.SDK_INT,
            PlatformHolder.platform.name,
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            null,
            null,
            packageInfo?.versionCode?.toLong(),
            packageInfo?.versionName,
            packageName,
            Build.BRAND,
            Build.MODEL,
            Locale.getDefault().language,
            null,
            null,
            Build.MANUFACTURER,
            Build.BOARD,
            Build.PRODUCT,
            Build.DEVICE,
            Build.DISPLAY,
            context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK,
            metrics.widthPixels,
            metrics.heightPixels,
            metrics.densityDpi,
            null,
            null,
            null,
            Build.BOOTLOADER,
            Build.SUPPORTED_ABIS.firstOrNull(),
            null,
            null,
            null
        )
    }
}
