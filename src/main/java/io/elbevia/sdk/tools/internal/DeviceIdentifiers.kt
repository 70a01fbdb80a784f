package io.elbevia.sdk.tools.internal

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import io.elbevia.sdk.core.extension.WTExtensionHost
import io.elbevia.sdk.core.models.WTLogLevel
import java.net.NetworkInterface

/** Reads the device's hardware and platform identifiers; each is null when it cannot be read. */
internal object DeviceIdentifiers {

    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @SuppressLint("MissingPermission", "HardwareIds")
    @Suppress("DEPRECATION")
    fun getImeiInfo(context: Context, host: WTExtensionHost): TelephonyInfo? = try {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        TelephonyInfo(
            imei = runCatching { telephony.imei }.getOrNull(),
            simSerialNumber = runCatching { telephony.simSerialNumber }.getOrNull(),
            meid = runCatching { telephony.meid }.getOrNull(),
        )
    } catch (t: Throwable) {
        host.log(WTLogLevel.DEBUG, "Telephony identifiers are not available: $t", null)
        null
    }

    /** The Google Services Framework id, in hex. */
    fun getGsfId(context: Context, host: WTExtensionHost): String? = try {
        context.contentResolver.query(
            Uri.parse("content://com.google.android.gsf.gservices"), null, null, arrayOf("android_id"), null
        )?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
            } else {
                null
            }
        }
    } catch (t: Throwable) {
        host.log(WTLogLevel.DEBUG, "GSF id is not available: $t", null)
        null
    }

    fun getWifiMacAddress(context: Context): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
            ?.hardwareAddress
            ?.joinToString(":") { "%02X".format(it) }
    } catch (t: Throwable) {
        null
    }
}
