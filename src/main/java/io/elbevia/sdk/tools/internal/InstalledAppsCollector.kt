/*
 * Builds one map per installed package that lacks the system flag, holding its package name and
 * its first-install and last-update times in epoch milliseconds.
 */
package io.elbevia.sdk.tools.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import io.elbevia.sdk.tools.WTInstalledApplication

/** Lists the user-installed applications of the device. */
internal object InstalledAppsCollector {
    /**
     * Flag 0 requests no extra package details. A package without application info counts as flags
     * 0, so it is kept.
     */
    @Suppress("DEPRECATION")
    fun collect(context: Context): List<WTInstalledApplication> =
        context.packageManager.getInstalledPackages(0)
            .filter { (it.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map {
                mapOf(
                    "package_name" to it.packageName,
                    "first_install_time" to it.firstInstallTime,
                    "last_update_time" to it.lastUpdateTime,
                )
            }
}
