package io.elbevia.sdk.referrer.stores

import android.content.Context
import android.os.Build
import io.elbevia.sdk.referrer.utils.CustomLogger
import io.elbevia.sdk.referrer.utils.LogLevel

/**
 * Tells which package installed this app.
 */
internal interface InstallerSource {
    fun getInstallerPackageName(context: Context, logger: CustomLogger): String?
}

/**
 * Reads the installer from the package manager; null when it cannot be read.
 */
internal class PackageManagerInstallerSource : InstallerSource {
    @Suppress("DEPRECATION")
    override fun getInstallerPackageName(context: Context, logger: CustomLogger): String? = try {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (t: Throwable) {
        logger.log(LogLevel.WARNING, "Installer package could not be read: $t", t)
        null
    }
}
